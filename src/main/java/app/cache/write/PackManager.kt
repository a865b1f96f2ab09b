package app.cache.write

import android.content.Context
import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.billing.commands.Marker
import app.billing.commands.JsonParser
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.core.utils.CoroutineUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps the pack list read from a JSON asset and the live state of each pack's tags. It downloads
 * a pack's tag files into app storage and records a fully downloaded pack in preferences. It also
 * loads a pack's saved images as bitmaps.
 */
abstract class PackManager<T: Pack>(
  private val context: Context,
  private val jsonParser: JsonParser,
  private val bitmapManager: Marker,
  private val preferencesManager: PreferencesManager,
  private val dispatchersProvider: FeatureMarker
) : CoroutineScope {

  /**
   * Filled once by getList and read by buildPacksMap and buildPackMap; it stays empty until
   * getList has run.
   */
  private val assets = Collections.synchronizedList(LinkedList<T>())
  abstract val packDatabaseFilename: String
  /**
   * Holds the in-flight tag states of each pack being downloaded, by pack name; an entry is
   * removed once the download finishes.
   */
  internal val packMap = Collections.synchronizedMap(LinkedHashMap<String, Map<String, State>>())

  abstract val packClass: Class<T>

  /** The running download of each pack, by its name (kept on the main context while packMap holds the pack's states). */
  private val downloads = HashMap<String, CacheWriteTask.Download>()

  /**
   * The getter runs on each access, so each launch gets a fresh SupervisorJob on the default
   * context.
   */
  override val coroutineContext: CoroutineContext
    get() = (dispatchersProvider as DispatcherHolder).defaultContext + SupervisorJob()

  enum class State {
    UNAVAILABLE,
    PROGRESS,
    ERROR,
    AVAILABLE
  }

  /**
   * Starts from each pack's saved availability, applied to all its tags, then overlays in-flight
   * states. Example: pack "a" with tags x and y, not saved as available, while packMap holds a→{x:
   * PROGRESS}, gives a→{x: PROGRESS, y: UNAVAILABLE}. Names in packMap that are not among the
   * assets are skipped.
   */
  internal fun buildPacksMap(): Map<String, Map<String, State>> {
    val map = assets.associate { pack ->
      pack.name to pack.tags.associateWith {
        if (isPackAvalable(pack)) {
          State.AVAILABLE
        } else {
          State.UNAVAILABLE
        }
      }.toMutableMap()
    }

    // Iterating a synchronizedMap needs its own lock held by hand.
    synchronized(packMap) {
      packMap.forEach { (name, packTagsStates) ->
        packTagsStates.forEach { (tag, state) ->
          map[name]?.put(tag, state)
        }
      }
    }

    return map
  }

  private fun buildPackMap(pack: Pack, state: State): Map<String, State> {
    // Gives an empty map when the pack is not among the loaded assets.
    return assets.firstOrNull { it.name == pack.name }?.tags?.associateWith { state } ?: mutableMapOf()
  }

  /**
   * Blocks the calling thread and reports the result through the callback on that same thread.
   */
  private fun downloadFile(
    url: String,
    file: File,
    callback: (State) -> Unit
  ) {
    if (file.parentFile.exists().not()) {
      file.parentFile.mkdirs()
    }

    val request = Request.Builder()
      .url(url)
      .build()

    val okHttpClient = OkHttpClient.Builder().build()

    try {
      val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
      // A success response writes the whole body at once. A non-success status yields ERROR and
      // leaves any existing file in place.
      val state = response.use { _ ->
        if (response.isSuccessful) {
          response.body?.let { body ->
            file.outputStream().use { stream -> stream.write(body.bytes()) }
          }
          State.AVAILABLE
        } else {
          State.ERROR
        }
      }

      callback(state)
    } catch (e: Exception) {
      // A failed transfer removes the partial file before reporting ERROR.
      file.deleteRecursively()
      callback(State.ERROR)
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  fun isPackAvalable(pack: Pack): Boolean {
    val name = pack.name
    val folder = pack.thumbnailUrl
    // Example: thumbnailUrl "f" and name "n" read the key "PACK_AVAILABLE_f_n", and a missing key
    // counts as not available.
    return CoroutineUtils.getBoolean(preferencesManager, "PACK_AVAILABLE_${folder}_$name", defaultValue = false)
  }

  fun downloadPack(pack: Pack, callback: (Map<String, Map<String, State>>) -> Unit) {
    synchronized(packMap) {
      launch {
        val mainContext = (dispatchersProvider as DispatcherHolder).mainContext
        if (!isPackAvalable(pack)) {
          // Checks and marks under one lock. A pack with no entry, or with any ERROR tag, is set
          // to PROGRESS and downloaded. The previous states are returned, so null or an ERROR
          // state means this call runs the download.
          val states = synchronized(packMap) {
            packMap[pack.name].also { current ->
              if (current == null || current.values.any { it == State.ERROR }) {
                packMap[pack.name] = buildPackMap(pack, State.PROGRESS)
              }
            }
          }
          // A download of this pack is already running and has not failed.
          if (states != null && states.values.none { it == State.ERROR }) {
            // A later call hears the running download's states too.
            launch(mainContext) { downloads[pack.name]?.callbacks?.add(callback) }
            launch(mainContext) { callback(buildPacksMap()) }
            return@launch
          }

          val download = CacheWriteTask.Download(this@PackManager, pack, callback)
          // Registers the download and reports PROGRESS on the main context before any file
          // transfer finishes.
          launch(mainContext) {
            synchronized(packMap) {
              packMap[pack.name] = buildPackMap(pack, State.PROGRESS)
              downloads[pack.name] = download
              callback(buildPacksMap())
            }
          }

          // Downloads the tags one after another on this coroutine. Each is saved under
          // files/packs/<thumbnailUrl>/<name>/<tag>.<iconPath>, and each result is posted to the
          // main context.
          pack.tags.forEach { tag ->
            val filename = "${context.filesDir}/packs/${pack.thumbnailUrl}/${pack.name}/$tag.${pack.iconPath}"
            "filename = ${File(filename).absolutePath}"
            downloadFile(
              pack.localize(tag),
              File(filename)
            ) { state ->
              launch(mainContext, block = CacheStateUpdate(CacheWriteTask(download, File(filename), tag), state, null) as suspend CoroutineScope.() -> Unit)
            }
          }

          // Posted after every tag's update, so it runs once all their state changes have been
          // applied.
          launch(mainContext) {
            synchronized(packMap) {
              // s is null if the entry is already gone.
              val s = packMap[pack.name]?.values?.all { it == State.AVAILABLE }
              if (s == true) {
                "Save pack available: pack = ${pack.name}"
                CoroutineUtils.savePackAvailable(preferencesManager, pack.name, pack.thumbnailUrl)
              }
              packMap.remove(pack.name)
              // Removes only this call's download, not one registered by a later call.
              downloads.remove(pack.name, download)
            }
          }

        } else {
          launch(mainContext) { callback(buildPacksMap()) }
        }
      }
    }
  }

  /**
   * The JSON is parsed only while the list is empty, so later calls reuse it. The callback
   * receives the shared list itself.
   */
  fun getList(callback: (Result<List<T>>) -> Unit) = launch {
    synchronized(assets) {
      if (assets.isEmpty()) {
        val json = context.assets.open(packDatabaseFilename).bufferedReader().use { it.readText() }
        assets.addAll(jsonParser.convertToListOfModels(json, packClass))
      }
    }

    launch((dispatchersProvider as DispatcherHolder).mainContext) {
      callback(Result.success(assets))
    }
  }

  /** The filters tool's name for [fetch]. */
  fun load(image: String, pack: Pack, callback: (Bitmap?) -> Unit) = fetch(image, pack, callback)

  fun fetch(image: String, pack: Pack, callback: (Bitmap?) -> Unit) = launch {
    // The image path always ends in .png, whatever the pack's iconPath is.
    val imageUrl = "${context.filesDir}/packs/${pack.thumbnailUrl}/${pack.name}/$image.png"
    // Suspends until the loader calls back, then runs its hand-off (BitmapSaveAction) on this
    // coroutine's context rather than on the loader's thread; the callback gets the picture on the main context.
    val action = suspendCoroutine<() -> Unit> { continuation ->
      CoroutineUtils.loadBitmap(bitmapManager, File(imageUrl).absolutePath, callback = { bitmap: Bitmap? ->
        continuation.resume(BitmapSaveAction(FetchImageCallback(this, (dispatchersProvider as DispatcherHolder).mainContext, callback), bitmap) as () -> Unit)
      })
    }

    action()
  }

  /** A fetch's hand-off (BitmapSaveAction): the fetch's scope, where the callback gets the picture on the main context. */
  class FetchImageCallback(@JvmField val scope: CoroutineScope, @JvmField val mainContext: CoroutineContext, @JvmField val onResult: (Bitmap?) -> Unit)
}
