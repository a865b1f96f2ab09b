package app.editor.changeback2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.belmevio.photo.editor.R
import app.asset.model.BackgroundTextureRepository
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.SegmentationFetchOperation
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RenderScriptProcessor
import app.photo.render.retouch.RetoucherFactory
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Cut out: the segmentation server's mask of the person ([MaskRefineContinuation]) is shown over the
 * photo on the panel ([ChangeBackView]); Apply cuts the background away by it
 * ([CutBackgroundContinuation]) and hands the cut photo back as the layer's picture
 * ([ToolBitmapHandlerOne]).
 */
class CutBackFeature(
    @JvmField val context: Context,
    @JvmField val editorView: EditorView,
    @JvmField val renderScriptProcessor: RenderScriptProcessor,
    @JvmField val segmentationFetch: SegmentationFetchOperation,
    resourceManager: ResourceProvider,
    private val backgroundTextureManager: BackgroundTextureRepository,
    router: EditorModule,
    @JvmField val dispatchers: FeatureMarker,
    layer: Layer,
    @JvmField val targetView: EditorLayer,
    @JvmField val fetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory
) : ToolFeature(router, ToolType.CUT_BACK), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchers.defaultContext + Job()

    override var toolModel: ToolModel = SimpleToolModel(
        type = ToolType.CUT_BACK,
        title = resourceManager.getString(StringIds.label_add_tool_remove_back),
        icon = DrawableRes.ic_icon_remove_back
    )

    @JvmField val retoucher = presetManagerFactory.createRetoucher()

    /** The layer the brush draws on and the fetch of its full-size picture, under the names the apply steps use. */
    @JvmField val anchorView = layer
    @JvmField val imageFetch = fetchOperation

    /** The photo at full size: the segmentation's input and what Apply cuts. */
    @JvmField var originalBitmap: Bitmap? = null
    val sourceBitmap get() = originalBitmap
    val bitmap get() = originalBitmap

    /** The person's mask at the photo's size (what Apply cuts by and the brush refines), and at the size shown. */
    var resultBitmap: Bitmap? = null
        set(value) {
            field = value
            currentBitmap = value
        }
    @JvmField var scaledMask: Bitmap? = null
    val maskSource get() = resultBitmap!!

    /** The mask handed to the brush. */
    @JvmField var currentBitmap: Bitmap? = null

    /** The panel, which also shows the mask and reports the picture's bounds. */
    @JvmField var processor: ChangeBackView? = null
    @JvmField var surface: DrawingToolSurface? = null
    val imageView get() = processor!!

    fun createSurface() = processor!!.also { surface = it }

    override fun open(callback: () -> Unit) {
        launch { CutBackOpenCoroutine(this@CutBackFeature, callback)(this) }
    }

    fun postAction(action: () -> Unit) = processor!!.postAction(action)

    /** The brush's refined mask: the panel shows the cut by it. */
    fun onDrawingToolDone(toolModel: ToolModel, mask: Bitmap?) {
        if (mask != null) {
            resultBitmap = Bitmap.createScaledBitmap(mask, originalBitmap!!.width, originalBitmap!!.height, true)
            processor!!.showMask(resultBitmap!!, transparentBack(), resetScale = false)
        }
        onDrawingToolClose(toolModel)
    }

    fun onDrawingToolClose(toolModel: ToolModel) {
        processor!!.view.visibility = View.VISIBLE
        editorView.hideBrushEraserTool(toolModel)
    }

    private fun transparentBack() = ContextCompat.getDrawable(context, R.drawable.transparent_back)!!.toBitmap()

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        val onResult = ToolBitmapHandlerOne(this, callback)
        launch { CutBackgroundContinuation(this@CutBackFeature) { onResult.invoke(it) }(this) }
    }

    override fun close(callback: () -> Unit) {
        processor?.close(callback) ?: callback()
    }

    override fun forceClose(callback: () -> Unit) = close(callback)
}
