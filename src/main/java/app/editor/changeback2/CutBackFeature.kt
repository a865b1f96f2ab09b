package app.editor.changeback2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.belmevio.photo.editor.R
import app.asset.model.BackgroundTextureRepository
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.BlendParam
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.StickerAssetModel
import app.editor.model.ToolBase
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
import e.m_2
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Cut out: the segmentation server's mask of the person ([MaskRefineContinuation]) is shown over the
 * photo on the panel ([ChangeBackView]); Apply cuts the background away by it
 * ([CutBackgroundContinuation]) and hands the cut photo back as the layer's picture
 * ([ToolBitmapHandlerOne]). A background texture tapped on the panel shows behind the person
 * ([BlendImageContinuation]); Apply then blends it there ([DrawingResultHandler],
 * [TextureBlendContinuation], [ToolBitmapHandlerTwo]). Apply is a subscriber's (CUT_BACK is premium).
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
    presetManagerFactory: RetoucherFactory,
    private val subscriptionsManager: CommandTag
) : ToolFeature(router, ToolType.CUT_BACK), CoroutineScope {

    override val coroutineContext: CoroutineContext =
        dispatchers.defaultContext + Job()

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

    /** The background texture tapped on the panel, and the blend of it (DrawingResultHandler keeps it in [job]). */
    @JvmField var currentAsset: StickerAssetModel? = null
    @JvmField var texture: Bitmap? = null
    @JvmField var job: Job? = null

    /** The images of the background packs, and the packs' columns, for the panel's list. */
    fun loadTextures(callback: (List<StickerAssetModel>, Int) -> Unit) = backgroundTextureManager.getList { result ->
        val packs = result.getOrDefault(emptyList())
        callback(packs.flatMap { pack -> pack.images.map { StickerAssetModel(pack.getImageUrl(it), ToolType.CUT_BACK, pack.getPreviewUrl(it)) } },
            packs.firstOrNull()?.columsCount ?: 1)
    }

    /** A texture tapped: loaded, it shows behind the person. */
    fun onAssetSelected(asset: ToolBase) {
        val model = asset as StickerAssetModel
        job?.cancel()
        job = backgroundTextureManager.fetch(model.key) { result ->
            result.getOrNull()?.let {
                currentAsset = model
                texture = it
                showTexture(it)
            }
        }
    }

    private fun showTexture(texture: Bitmap) {
        val (x, y, param) = placement(texture)
        job = launch { BlendImageContinuation(x, y, 1f, param, texture, this@CutBackFeature) { processor?.showPreview(it) }(this) }
    }

    /** The texture fills the photo, centred: its top left, and its scale as the blend's defaultValue. */
    private fun placement(texture: Bitmap): Triple<Float, Float, BlendParam> {
        val photo = originalBitmap!!
        val fill = maxOf(photo.width.toFloat() / texture.width, photo.height.toFloat() / texture.height)
        return Triple((photo.width - texture.width * fill) / 2, (photo.height - texture.height * fill) / 2, BlendParam(0f, 0f, fill, 0f, 1f))
    }

    override fun open(callback: () -> Unit) {
        launch { CutBackOpenCoroutine(this@CutBackFeature, callback)(this) }
    }

    fun postAction(action: () -> Unit) = processor!!.postAction(action)

    /** The brush's refined mask: the panel shows the cut by it. */
    fun onDrawingToolDone(toolModel: ToolModel, mask: Bitmap?) {
        if (mask != null) {
            resultBitmap = Bitmap.createScaledBitmap(mask, originalBitmap!!.width, originalBitmap!!.height, true)
            showCut()
        }
        onDrawingToolClose(toolModel)
    }

    /** The panel shows the photo cut by the mask, with the chosen texture behind the person. */
    fun showCut() {
        processor!!.showMask(resultBitmap!!, transparentBack(), resetScale = false)
        texture?.let { showTexture(it) }
    }

    fun onDrawingToolClose(toolModel: ToolModel) {
        processor!!.view.visibility = View.VISIBLE
        editorView.hideBrushEraserTool(toolModel)
    }

    private fun transparentBack() = ContextCompat.getDrawable(context, R.drawable.transparent_back)!!.toBitmap()

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            val texture = texture
            if (texture != null) {
                val (x, y, param) = placement(texture)
                DrawingResultHandler(x, y, 1f, currentAsset, param, this, ToolBitmapHandlerTwo(this, callback)).invoke(m_2<Bitmap>(texture))
            } else {
                val onResult = ToolBitmapHandlerOne(this, callback)
                launch { CutBackgroundContinuation(this@CutBackFeature) { onResult.invoke(it) }(this) }
            }
        }
    }

    override fun close(callback: () -> Unit) {
        job?.cancel()
        coroutineContext.cancelChildren()
        processor?.close(callback) ?: callback()
    }

    override fun forceClose(callback: () -> Unit) = close(callback)
}
