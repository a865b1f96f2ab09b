/*
 * Runs the editor's crop tool. open builds a CropFeatureView on the main context and fills it with
 * the layer's bitmap and the list of ratio presets. onChangeCropRect and onCropSelected keep the
 * chosen area and preset. applyFeature uses that area: it re-adds the layer bitmap with a
 * CropSliderChangeHandler that carries the tool, the area and the result callback. cropView is
 * lateinit and is set only inside open, so close, forceClose, onCropSelected and an apply that
 * finds no area all need open to have run first.
 */
package app.editor.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.CropRatio as CropType
import editor.view.EditorView
import app.editor.view.adapters.CropModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RenderScriptProcessor as PhotoEngine
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CropTool(
    private val context: Context,
    @JvmField val editorView: EditorView,
    internal val photoEngine: PhotoEngine,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    internal val dispatchersProvider: DispatchersProvider,
    internal val layer: Layer,
    @JvmField val editorLayer: EditorLayer,
    @JvmField val originalImageFetchOperation: ImageFetchOperation
) : ToolFeature(router, ToolType.CROP), CoroutineScope {

    /**
     * The getter runs on every access, so each launch in this class starts under a new
     * SupervisorJob on the default context.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    internal lateinit var cropView: CropFeatureView
    override var toolModel: ToolModel = SimpleToolModel(tool, "", icon = R.drawable.ic_crop_layer)

    /**
     * Starts as CROP_CUSTOM, so the first open marks the custom entry as current.
     */
    private var currentCropType: CropType = CropType.CROP_CUSTOM

    /**
     * Stays null until an area is set; while it is null, applyFeature only closes the tool.
     */
    @JvmField var cropRect: Rect? = null

    internal var processedBitmap: Bitmap? = null

    /**
     * Builds the seven presets in a fixed order. An entry's current flag is true only when its
     * type equals cropType, so CROP_4_5 marks just the fourth entry and a null argument marks
     * none.
     */
    private fun getCropToolsList(cropType: CropType? = null): List<CropModel> = listOf(
        CropModel(
            icRes = R.drawable.ic_crop_custom,
            name = resourceManager.getString(R.string.label_crop_tool_custom),
            type = CropType.CROP_CUSTOM,
            current = cropType == CropType.CROP_CUSTOM
        ),
        CropModel(
            icRes = R.drawable.ic_crop_1_1,
            name = resourceManager.getString(R.string.label_crop_tool_1_1),
            type = CropType.CROP_1_1,
            current = cropType == CropType.CROP_1_1
        ),
        CropModel(
            icRes = R.drawable.ic_crop_3_4,
            name = resourceManager.getString(R.string.label_crop_tool_3_4),
            type = CropType.CROP_3_4,
            current = cropType == CropType.CROP_3_4
        ),
        CropModel(
            icRes = R.drawable.ic_crop_4_5,
            name = resourceManager.getString(R.string.label_crop_tool_4_5),
            type = CropType.CROP_4_5,
            current = cropType == CropType.CROP_4_5
        ),
        CropModel(
            icRes = R.drawable.ic_crop_16_9,
            name = resourceManager.getString(R.string.label_crop_tool_16_9),
            type = CropType.CROP_16_9,
            current = cropType == CropType.CROP_16_9
        ),
        CropModel(
            icRes = R.drawable.ic_crop_5_7,
            name = resourceManager.getString(R.string.label_crop_tool_5_7),
            type = CropType.CROP_5_7,
            current = cropType == CropType.CROP_5_7
        ),
        CropModel(
            icRes = R.drawable.ic_crop_2_3,
            name = resourceManager.getString(R.string.label_crop_tool_2_3),
            type = CropType.CROP_2_3,
            current = cropType == CropType.CROP_2_3
        )
    )

    /**
     * The callback runs right after cropView.close is started, not from that close's completion
     * lambda.
     */
    override fun close(callback: () -> Unit) {
        cropView.close {}
        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // Reading the field into a local lets the null check smart-cast, and a later
        // onChangeCropRect cannot change the area this apply uses.
        val rect = cropRect
        if (rect != null) {
            editorView.hideLayerList()
            // The bitmap is added only once the canvas size is known. The handler is passed as the
            // Float listener and holds the callback, so the result reaches the caller through it
            // and not from this method.
            editorView.calcCanvasSize { _, _ ->
                editorView.addLayerBitmap(layer.bitmap, layer.layerType, null, null, CropSliderChangeHandler(this@CropTool, rect, callback) as (Float) -> Unit)
            }
        } else {
            // No crop area was chosen, so there is nothing to apply
            close {}
        }
    }

    /**
     * Behaves the same as close.
     */
    override fun forceClose(callback: () -> Unit) {
        cropView.close {}
        callback()
    }

    fun onChangeCropRect(cropRect: Rect?) {
        this.cropRect = cropRect
    }

    /**
     * Rebuilding the list with the new type is what moves the current mark to the tapped preset
     * before the view shows the area for that ratio.
     */
    fun onCropSelected(crop: CropModel) {
        currentCropType = crop.type

        cropView.updateCrop(getCropToolsList(currentCropType))
        cropView.showCropRect(crop.type)
    }

    override fun open(callback: () -> Unit) {
        // This runs on the calling thread, before either coroutine starts.
        editorView.hideLayerList()
        launch {
            // The crop view has to be built on the main thread
            launch(context = dispatchersProvider.mainContext) {
                editorView.clearToolViews()
                // A new view is made on each open and replaces any earlier one.
                cropView = CropFeatureView(this@CropTool, context, editorView)
                cropView.open {
                    cropView.showBitmap(layer.bitmap)
                    cropView.updateCrop(getCropToolsList(currentCropType))
                    // The caller is told only after the view has opened and shows both the bitmap
                    // and the presets.
                    callback()
                }
            }
        }
    }

    /** What CropSliderChangeHandler carries to CropApplier and CropApplyAction: the tool, the area and the callback. */
    class CropParams(
        @JvmField val tool: CropTool,
        @JvmField val rect: Rect,
        @JvmField val callback: (String, FeatureResult) -> Unit
    )

    companion object {
        /** CropApplyAction's reading of the cropped bitmap. */
        @JvmStatic
        fun getProcessedBitmap(tool: CropTool) = tool.processedBitmap
    }
}
