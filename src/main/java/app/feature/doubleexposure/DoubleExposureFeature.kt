package app.feature.doubleexposure

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.editor.R
import app.asset.model.DoubleExposureTextureRepository
import app.billing.commands.ResourceProvider
import app.blend.BlendMode2
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.BlendParam
import app.editor.model.EditorModule
import app.editor.model.EditorNavigatorImpl
import app.editor.model.SimpleToolModel
import app.editor.model.StickerAssetModel
import app.editor.model.ToolBase
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.SegmentationFetchOperation
import app.editor.view.adapters.CategoryModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RenderScriptProcessor
import app.photo.render.retouch.RetoucherFactory
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.billing.commands.GuideRouteCommand
import com.norrebex.gradient.photo.editor.model.assets.DoubleExposureTexture
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Double exposure: the photo, toned by the open step's preset ([DoubleExposureOpenContinuation]),
 * keeps the person the segmentation server finds and gets a texture blended over the rest. The
 * panel ([DoubleExposureFeatureView]) shows the texture as a sticker to move, scale and turn; the
 * texture is the bundled one until one is picked from the texture packs. Apply blends it at the
 * photo's size by the person's mask ([DefaultTextureCoroutine]; a pack's picture fetched anew,
 * [ApplyPhotoResultAction] and [BlendTextureCoroutine]) and hands the result back as the layer's
 * picture ([ResetBitmapsAction]).
 */
class DoubleExposureFeature(
    @JvmField val context: Context,
    @JvmField val editorView: EditorView,
    @JvmField val renderScript: RenderScriptProcessor,
    @JvmField val segmentationFetch: SegmentationFetchOperation,
    resourceManager: ResourceProvider,
    private val textureManager: DoubleExposureTextureRepository,
    router: EditorModule,
    @JvmField val dispatchers: FeatureMarker,
    @JvmField val layer: Layer,
    @JvmField val editorLayer: EditorLayer,
    @JvmField val fetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory,
    /** The tool opened on the editor's photo (ToolFactory's isOriginal): its panel closes as the tools' panels do. */
    @JvmField val fromMainScreen: Boolean,
    @JvmField val preferences: PreferencesManager
) : ToolFeature(router, ToolType.DOUBLE_EXPOSURE), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchers.defaultContext + Job()

    override var toolModel: ToolModel = SimpleToolModel(
        type = ToolType.DOUBLE_EXPOSURE,
        title = resourceManager.getString(StringIds.label_add_tool_double_exposure),
        icon = DrawableRes.ic_layer_blend
    )

    @JvmField val retoucher = presetManagerFactory.createRetoucher()
    val dispatcherHolder get() = dispatchers
    @JvmField val imageFetchOperation = fetchOperation

    lateinit var view: DoubleExposureFeatureView

    /**
     * The photo at full size, as fetched (the panel shows it), and the feature's own copy of it,
     * which the segmentation reads and Apply's teardown recycles (the fetched one may be the bitmap
     * loader's cached bitmap).
     */
    var originalBitmap: Bitmap? = null
        set(value) {
            field = value
            sourceBitmap = value?.copy(Bitmap.Config.ARGB_8888, true)
        }
    @JvmField var sourceBitmap: Bitmap? = null
    val baseBitmap get() = originalBitmap

    /** The photo as the open step's preset tones it: what the texture is blended over. */
    @JvmField var operationSource: Bitmap? = null
    var savedBitmap: Bitmap?
        get() = operationSource
        set(value) { operationSource = value }

    /** The person's mask, blurred, at the photo's size; at the panel's size; and as the preview's copy. */
    var overlayMask: Bitmap? = null
    val maskBitmap get() = overlayMask
    var scaledMask: Bitmap? = null
    var previewBitmap: Bitmap? = null

    /** The texture picked from the packs, the feature's own copy (null: the bundled one). */
    @JvmField var exposureBitmap: Bitmap? = null

    /** The pack picture the texture was taken from: Apply fetches it anew at the photo's size ([ApplyPhotoResultAction]). */
    private var asset: StickerAssetModel? = null

    /**
     * The texture sticker's params ([BlendParam] as the sticker takes them: x, y, scale, turn,
     * alpha), and its place: its centre in the photo's pixels (null: the photo's centre) and its
     * scale over the one that covers the photo.
     */
    var selectedTool: BlendParam? = BlendParam(0f, 0f, 1f, 0f, 1f)
    private var centerX: Float? = null
    private var centerY = 0f
    private var scale = 1f

    /** Whether the tool was opened before (the open step hides the editor's photo the first time). */
    val selectedTools get() = preferences
    val uiScheduler get() = this

    fun schedule(action: () -> Unit) = view.open(action)

    fun hideEditorView() = editorView.reset()

    private val packs = mutableListOf<DoubleExposureTexture>()

    override fun open(callback: () -> Unit) {
        launch { DoubleExposureOpenCoroutine(this@DoubleExposureFeature, callback)(this) }
    }

    /** The texture button: the packs' categories and the first pack's pictures in the sheet. */
    fun reset() {
        textureManager.getList { result ->
            packs.clear()
            packs.addAll(result.getOrDefault(emptyList()))
            val pack = packs.firstOrNull() ?: return@getList
            view.updateToolCategories(packs.mapIndexed { i, it -> CategoryModel(i, it.name, it.title, i == 0) })
            view.initAssetsList(assets(pack), pack.columsCount)
            view.showApplyButton(false)
            view.openAddToolsBottomSheet()
        }
    }

    fun selectCategory(category: CategoryModel, toolModel: ToolModel) {
        val pack = packs.getOrNull(category.id) ?: return
        view.updateAssetsList(assets(pack), pack.columsCount)
    }

    private fun assets(pack: DoubleExposureTexture) =
        pack.images.map { StickerAssetModel(pack.getImageUrl(it), ToolType.DOUBLE_EXPOSURE, pack.getPreviewUrl(it)) }

    /** A picture of a pack becomes the texture over the photo. */
    fun selectAsset(asset: ToolBase) {
        val url = asset.key ?: return
        textureManager.fetch(url) { result ->
            result.getOrNull()?.let { texture ->
                exposureBitmap = texture.copy(Bitmap.Config.ARGB_8888, false)
                this.asset = asset as StickerAssetModel
                selectedTool = BlendParam(0f, 0f, 1f, 0f, 1f, BlendMode2.SCREEN)
                view.showBackTextureEditor(overlayMask!!, exposureBitmap!!, savedBitmap!!, selectedTool, false)
            }
            view.closeAddToolsBottomSheet()
        }
    }

    /** Apply shows once the open step has the person's mask (the step's end, hideControls, closes the sheet again). */
    fun onAddToolsBottomSheetClosed() = view.showApplyButton(overlayMask != null)

    /** The sticker moved, turned or scaled on the panel (its centre in the panel's pixels). */
    fun updateStickerTransform(x: Float, y: Float, rotation: Float, scale: Float) {
        val (photoX, photoY) = view.getScaledCoordsAndRatio(x, y)
        centerX = photoX
        centerY = photoY
        this.scale = scale
        val params = selectedTool ?: return
        selectedTool = BlendParam(params.minimum, params.maximum, params.defaultValue, rotation, params.value, params.blendingMode)
    }

    /** The texture's top left on the photo and its scale, as the sticker shows it: covering the photo, then moved and scaled. */
    private fun place(texture: Bitmap): Triple<Float, Float, Float> {
        val photo = savedBitmap!!
        val cover = max(photo.width.toFloat() / texture.width, photo.height.toFloat() / texture.height) * scale
        val x = centerX ?: (photo.width / 2f)
        val y = if (centerX == null) photo.height / 2f else centerY
        return Triple(x - texture.width * cover / 2, y - texture.height * cover / 2, cover)
    }

    /** The guide button (the panel's videoGuide): the double exposure video guide. */
    fun apply() = (router as EditorNavigatorImpl).openTool(GuideRouteCommand.GuideType.DOUBLE_EXPOSURE)

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        val onResult = ResetBitmapsAction(this, callback)
        val params = selectedTool ?: return
        val texture = exposureBitmap
        val (x, y, s) = place(texture ?: ContextCompat.getDrawable(context, R.drawable.galaxy8)!!.toBitmap())
        val asset = asset
        if (asset != null) {
            textureManager.fetch(asset.key, ApplyPhotoResultAction(x, y, s, params, asset, this, ResetBitmapsSecondaryAction(this, callback)) as (Result<Bitmap>) -> Unit)
            return
        }
        launch {
            if (texture == null) {
                DefaultTextureCoroutine(x, y, s, params, this@DoubleExposureFeature) { bitmap, operation -> onResult.invoke(bitmap, operation) }.run(this)
            } else {
                BlendExposureContinuation(x, y, s, params, texture, this@DoubleExposureFeature) { bitmap, operation -> onResult.invoke(bitmap, operation) }(this)
            }
        }
    }

    override fun close(callback: () -> Unit) = view.close(callback)

    override fun forceClose(callback: () -> Unit) = close(callback)

    companion object {
        /** The panel, which shows the photo, the mask and the texture. */
        @JvmStatic
        fun ensureController(feature: DoubleExposureFeature) = feature.view
    }
}
