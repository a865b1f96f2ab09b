package app.editor.changeback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import app.asset.model.BackgroundTextureRepository
import app.billing.commands.CommandTag
import app.blend.BlendMode2
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.FeatureBase
import app.editor.feature.base.FeatureResult
import app.editor.model.BlendParam
import app.editor.model.BlendingModeRecord
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.StickerAssetModel
import app.editor.model.ToolBase
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.SegmentationFetchOperation
import app.editor.view.adapters.CategoryModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.photo.render.RenderScriptProcessor
import app.photo.render.retouch.PresetManager
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.editor.model.assets.Asset
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Change background: the person the segmentation server finds ([ChangeBackOpenCoroutine]) is kept
 * over a new background on the panel ([ChangeBackFeatureView]): a texture of the background packs
 * ([ToolCategoriesHandler], [onAssetSelected]) or a photo from the gallery ([photoPicked]), which
 * the fingers move, scale and turn there, in the chosen blend mode. The brush refines the mask
 * ([SaveClickListener]). Apply places the background at the photo's size and blends the photo
 * over it by the mask ([ChangeBackTextureCoroutine]), as one step ([BitmapReplaceHandler]).
 */
class ChangeBackFeature(
    @JvmField val context: Context,
    @JvmField val editorView: EditorView,
    @JvmField val photoEngine: RenderScriptProcessor,
    @JvmField val segmentationFetch: SegmentationFetchOperation,
    resourceManager: ResourceProvider,
    @JvmField val textureManager: BackgroundTextureRepository,
    router: EditorModule,
    @JvmField val dispatchersProvider: FeatureMarker,
    @JvmField val layer: Layer,
    @JvmField val editorLayer: EditorLayer,
    @JvmField val imageFetchOperation: ImageFetchOperation,
    @JvmField val presetManager: PresetManager,
    private val subscriptionsManager: CommandTag
) : FeatureBase(router, ToolType.CHANGE_BACK), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    @JvmField val toolModel: ToolModel = SimpleToolModel(
        type = ToolType.CHANGE_BACK,
        title = resourceManager.getString(StringIds.label_add_tool_change_back),
        icon = DrawableRes.ic_icon_remove_back
    )

    /** The panel, under the contract the listeners hold it by. */
    @JvmField var view: ChangeBackViewContract? = null
    val changeBackView get() = view as ChangeBackFeatureView

    /** The names the steps give the dispatchers and the retoucher. */
    val dispatchers get() = dispatchersProvider
    val retoucher get() = presetManager

    /** The photo at full size: what the server segments and Apply blends. */
    @JvmField var processedBitmap: Bitmap? = null
    var originalBitmap: Bitmap?
        get() = processedBitmap
        set(value) { processedBitmap = value }

    /** The person's mask at the photo's size, softened at its edge: what Apply blends by. */
    @JvmField var alphaMask: Bitmap? = null
    val finalMask get() = alphaMask

    /** On Android before 6, which opens with no segmentation ([InitBitmapAction]): the mask of all of the photo. */
    @JvmField var mask: Bitmap? = null

    /** The mask at the size of the editor's picture, which the brush refines. */
    @JvmField var drawingMaskBitmap: Bitmap? = null
    var scaledMask: Bitmap?
        get() = drawingMaskBitmap
        set(value) { drawingMaskBitmap = value }

    /** The background chosen (a texture or a photo) and where the fingers put it on the panel. */
    @JvmField var currentBackBitmap: Bitmap? = null
    @JvmField var currentAsset: StickerAssetModel? = null
    @JvmField var blendParam = BlendParam(0f, 0f, 1f, 0f, 1f)
    private var stickerCenter: Pair<Float, Float>? = null
    private var stickerScale = 1f
    private var stickerRotation = 0f

    /** The background packs as last listed. */
    private var textures: List<Asset> = emptyList()

    @JvmField var currentFetchJob: Job? = null
    @JvmField var previewJob: Job? = null

    override fun open(callback: () -> Unit) {
        launch {
            originalBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {
                val panel = ChangeBackFeatureView(this@ChangeBackFeature, context, toolModel, editorView, originalBitmap!!)
                view = panel
                panel.open(InitBitmapAction(this@ChangeBackFeature, callback) as () -> Unit)
            }
        }
    }

    /** The image's bounds on the panel. */
    fun calcImageBounds(bitmap: Bitmap): Rect = changeBackView.calcImageBounds()

    /** The categories of the background packs, the [selected]th active. */
    fun mapAssetToToolCategories(assets: List<Asset>, selected: Int): List<CategoryModel> {
        textures = assets
        return assets.mapIndexed { index, asset ->
            CategoryModel(index, asset.name, asset.title, index == selected, asset.subscription == true)
        }
    }

    /** The images of a background pack. */
    fun mapAssetToToolItem(asset: Asset, tool: ToolType): List<StickerAssetModel> =
        asset.images.map { StickerAssetModel(asset.getImageUrl(it), tool, asset.getPreviewUrl(it)) }

    fun onCategorySelected(category: CategoryModel, toolModel: ToolModel) {
        val asset = textures[category.id]
        changeBackView.updateToolCategories(mapAssetToToolCategories(textures, category.id), toolModel)
        changeBackView.updateAssetsList(mapAssetToToolItem(asset, toolModel.type), toolModel, asset.columsCount)
    }

    /** A texture tapped: loaded, it becomes the background. */
    fun onAssetSelected(asset: ToolBase) {
        val texture = asset as StickerAssetModel
        currentFetchJob = textureManager.fetch(texture.key) { result ->
            result.getOrNull()?.let {
                currentAsset = texture
                showBackground(it)
            }
        }
    }

    /** A gallery photo picked for the background. */
    override fun photoPicked(bitmap: Bitmap) {
        currentAsset = null
        showBackground(bitmap)
    }

    private fun showBackground(background: Bitmap) {
        currentBackBitmap = background
        blendParam = BlendParam(0f, 0f, 1f, 0f, 1f, blendParam.blendingMode)
        stickerCenter = null
        stickerScale = 1f
        stickerRotation = 0f
        changeBackView.closeAddToolsBottomSheet()
        changeBackView.showBackTextureEditor(alphaMask!!.extractAlpha(), background, blendParam, false)
        changeBackView.initBlendingModesList(BlendMode2.values().map { BlendingModeRecord(it.name, it) }, toolModel, blendParam)
        editorView.setEnabled(true)
    }

    fun onBlendingModeSelected(mode: BlendingModeRecord) {
        blendParam.blendingMode = mode.mode
        changeBackView.updateStickerBlendingMode(mode.mode)
    }

    /** The background's centre, turn and scale on the panel, as the fingers leave it. */
    fun updateCurrentStickerParams(centerX: Float, centerY: Float, rotation: Float, scale: Float) {
        stickerCenter = centerX to centerY
        stickerRotation = rotation
        stickerScale = scale
    }

    /** The brush's refined mask (at the editor picture's size) becomes the mask. */
    fun onDrawingToolDone(toolModel: ToolModel, mask: Bitmap?) {
        if (mask != null) {
            drawingMaskBitmap = mask
            alphaMask = Bitmap.createScaledBitmap(mask, originalBitmap!!.width, originalBitmap!!.height, true).extractAlpha()
            changeBackView.updateMask(alphaMask!!)
        }
        onDrawingToolClose(toolModel)
    }

    fun onDrawingToolClose(toolModel: ToolModel) {
        changeBackView.getView().visibility = View.VISIBLE
        editorView.hideBrushEraserTool(toolModel)
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            val background = currentBackBitmap!!
            val photo = originalBitmap!!
            // The background fills the photo as the panel first shows it (BitmapSticker's fill),
            // then takes the place, scale and turn the fingers gave it there.
            val fill = maxOf(photo.width.toFloat() / background.width, photo.height.toFloat() / background.height)
            val (x, y, ratio) = stickerCenter?.let { (cx, cy) -> changeBackView.getScaledCoordsAndRatio(cx, cy) }
                ?: arrayOf(photo.width / 2f, photo.height / 2f, 1f)
            val scale = fill * stickerScale
            val handler = LaunchPreviewHandler(
                x - background.width * scale / 2, y - background.height * scale / 2, stickerScale,
                BlendParam(0f, 0f, fill, stickerRotation, blendParam.value, blendParam.blendingMode),
                currentAsset, this, BitmapReplaceHandler(this, callback)
            )
            handler.invoke(Result.success(background))
        }
    }

    override fun apply(callback: () -> Unit) = callback()

    override fun close(callback: () -> Unit) {
        currentFetchJob?.cancel()
        previewJob?.cancel()
        editorView.setEnabled(true)
        view?.let { changeBackView.close(callback) } ?: callback()
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    companion object {
        /** The accessors the Java listeners call the fields by. */
        @JvmStatic fun getDrawingMaskBitmap(feature: ChangeBackFeature) = feature.drawingMaskBitmap
        @JvmStatic fun getEditorLayer(feature: ChangeBackFeature) = feature.editorLayer
        @JvmStatic fun setMask(feature: ChangeBackFeature, mask: Bitmap?) { feature.mask = mask }
        @JvmStatic fun setFinalMask(feature: ChangeBackFeature, mask: Bitmap?) { feature.alphaMask = mask }
        @JvmStatic fun getView(feature: ChangeBackFeature) = feature.view
    }
}

/** [ChangeBackFeatureView.showBackTextureEditor] under the name and defaults the open step calls it by. */
fun ChangeBackFeatureView.show(mask: Bitmap, texture: Bitmap, blendParam: BlendParam? = null, preserveView: Boolean) =
    showBackTextureEditor(mask, texture, blendParam, preserveView)

/** The main dispatcher under the name the steps use. */
val FeatureMarker.main get() = mainContext
