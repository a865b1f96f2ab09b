package app.editor.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.billing.commands.CommandTag
import app.billing.commands.ImageFormat
import app.billing.commands.Marker
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.photo.render.RenderScriptProcessor
import app.photo.storage.BitmapFileManager
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import editor.view.EditorView as MainEditorView

/**
 * Blemish fix: a tap on the photo heals the spot under it, as large as the radius slider sets
 * ([BlemishFixCoroutine]); each healed picture is a step of the tool's own undo and redo; Apply
 * hands the last picture back as the layer's new picture.
 */
class BlemishFeature(
    private val context: Context,
    @JvmField internal val mainView: MainEditorView,
    @JvmField internal val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    @JvmField val processor: RenderScriptProcessor,
    bitmapManager: Marker,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    private val subscriptionsManager: CommandTag,
    @JvmField val dispatchers: FeatureMarker,
    private val preferencesManager: PreferencesManager,
    private val toolTipsManager: ToolTipsManager
) : ToolFeature(router, ToolType.BLEMISH_FIX), CoroutineScope {

    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.defaultContext + job

    override var toolModel: ToolModel = SimpleToolModel(
        type = ToolType.BLEMISH_FIX,
        title = resourceManager.getString(StringIds.label_beauty_tool_blemish_fix),
        icon = DrawableRes.ic_blemish
    )

    /** The picture being healed, at the photo's full size. */
    @JvmField var bitmap: Bitmap? = null

    /** The photo's size in pixels. */
    @JvmField val imageSize = Rect()

    /** The tool's panel (the first commit's Java reads it under this name, its Kotlin as view). */
    @JvmField var editorView: EditorView? = null
    val view get() = editorView!!

    @JvmField val fileManager = BitmapFileManager(context, bitmapManager, "blemish")
    @JvmField val history = BlemishHistory()

    override fun photoPicked(bitmap: Bitmap) = Unit

    override fun open(callback: () -> Unit) {
        if (job.isCancelled) job = Job()
        mainView.hideLayerList()
        launch {
            val photo = imageFetchOperation.execute()!!
            bitmap = photo
            imageSize.set(0, 0, photo.width, photo.height)
            fileManager.init()
            refresh(photo, true)
            launch(dispatchers.mainContext) {
                val panel = BlemishFeatureView(this@BlemishFeature, context, toolModel, mainView)
                editorView = panel
                panel.open {
                    panel.setBitmap(photo)
                    panel.setSize(photo.width, photo.height)
                    callback()
                }
            }
        }
    }

    /** A tap at x, y of the shown picture, which is scale times smaller than the photo. */
    fun heal(x: Float, y: Float, scale: Float, radius: Float) {
        launch { BlemishFixCoroutine(this@BlemishFeature, x, scale, y, radius)(this) }
    }

    /** Saves [bitmap] as the next step ([reset]: as the first, the history started anew). */
    suspend fun refresh(bitmap: Bitmap, reset: Boolean) {
        if (reset) history.clear()
        history.add(fileManager.saveBitmap(bitmap, ImageFormat.PNG))
        launch(dispatchers.mainContext) { editorView?.let { (it as BlemishFeatureView).updateHistory(history.undoCount, history.redoCount) } }
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            history.clear()
            SetupTask(ApplyTask(this, callback)).invoke()
        }
    }

    /** Apply's step as [SetupTask] and [PreviewTask] read it: the tool and the presenter's callback. */
    class ApplyTask(@JvmField val outer: BlemishFeature, @JvmField val action: (String, FeatureResult) -> Unit)

    /** The photo's place in a [width] by [height] view, fitted and centred: left, top, right and bottom in [bounds]. */
    fun calcImageBounds(bounds: FloatArray, width: Int, height: Int) {
        val scale = minOf(width.toFloat() / imageSize.width(), height.toFloat() / imageSize.height())
        bounds[0] = (width - imageSize.width() * scale) / 2
        bounds[1] = (height - imageSize.height() * scale) / 2
        bounds[2] = width - bounds[0]
        bounds[3] = height - bounds[1]
    }

    override fun close(callback: () -> Unit) {
        job.cancel()
        history.clear()
        view.show(callback)
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    companion object {
        /** The accessors the Java steps call the panel and the photo's fetch by. */
        @JvmStatic fun getEditorView(feature: BlemishFeature) = feature.editorView
        @JvmStatic fun createFetchOperation(feature: BlemishFeature) = feature.imageFetchOperation
    }
}
