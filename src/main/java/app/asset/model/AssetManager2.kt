/*
 * Loads a list of T once from a JSON file in the app's assets, caches it, and loads bitmaps by
 * URL, reporting results through callbacks on the main context. getList parses the file under a
 * mutex while the cache is empty; later calls reuse the cache and give each caller its own copy,
 * made by serializing and reparsing. fetch turns the callback-based bitmap loader into a suspend
 * call and reports a null bitmap as a NetworkException failure.
 */
package app.asset.model

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.BitmapPostProcessingParams
import app.billing.commands.JsonParser
import app.billing.commands.Marker
import app.core.services.FeatureMarker
import com.norrebex.gradient.photo.editor.domain.NetworkException
import java.io.BufferedReader
import java.util.Collections
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class AssetManager2<T>(
    private val context: Context,
    private val jsonParser: JsonParser,
    private val bitmapManager: Marker,
    private val dispatchersProvider: FeatureMarker
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    abstract val assetClass: Class<T>

    abstract val assetDatabaseFilename: String

    /**
     * Filled only by getList. If the parsed file holds no entries, the list stays empty, so the
     * next call reads the file again.
     */
    private var assets: MutableList<T> = Collections.synchronizedList(LinkedList<T>())

    private val assetsLoadMutex = Mutex()

    private suspend fun loadBitmapSync(
        bitmapManager: Marker,
        url: String
    ): Bitmap? {
        // Suspends until the loader's callback delivers a bitmap or null. The callback resumes
        // only while the continuation is still active, so a cancelled fetch is not resumed.
        return suspendCancellableCoroutine { cr ->
            bitmapManager.loadBitmap(url, BitmapPostProcessingParams.None, Bitmap.Config.ARGB_8888) {
                if (cr.isActive) cr.resume(it)
            }
        }
    }

    fun getList(callback: (Result<List<T>>) -> Unit) = launch {
        // The lock stops concurrent first calls from each parsing the file and adding duplicate
        // entries.
        assetsLoadMutex.withLock {
            if (assets.isEmpty()) {
                assets.addAll(
                    jsonParser.convertToListOfModels(
                        context.assets.open(assetDatabaseFilename).bufferedReader()
                            .use(BufferedReader::readText),
                        assetClass
                    )
                )
            }
        }

        // The callback is posted to the main context only if this coroutine was not cancelled
        // during loading.
        if (isActive) {
            launch(dispatchersProvider.mainContext) {
                // hand out a copy so callers cannot modify the cached list
                callback(
                    Result.success(
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(
                                assets,
                                assetClass
                            ),
                            assetClass
                        )
                    )
                )
            }
        }
    }

    fun fetch(imageUrl: String, callback: (Result<Bitmap>) -> Unit) = launch {
        val bitmap = loadBitmapSync(bitmapManager, imageUrl)

        if (isActive) {
            launch(dispatchersProvider.mainContext) {
                if (bitmap != null) {
                    callback(Result.success(bitmap))
                } else {
                    callback(Result.failure(NetworkException()))
                }
            }
        }
    }
}
