package app.editor.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.billing.commands.ResourceManager
import app.core.services.DispatchersProvider
import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorRouter
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.CropType
import editor.view.EditorView
import app.editor.view.adapters.CropModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.PhotoEngine
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CropFeature(
    private val context: Context,
    private val editorView: EditorView,
    private val photoEngine: PhotoEngine,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    private val dispatchersProvider: DispatchersProvider,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val originalImageFetchOperation: ImageFetchOperation
) : ToolFeature(router, ToolType.CROP), CoroutineScope {

    /**
     * Each access builds a new SupervisorJob, so coroutines launched from this scope share no
     * parent job and one failing does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    private lateinit var cropView: CropView
    override var toolModel: ToolModel = SimpleToolModel(id, "", null, icRes = R.drawable.ic_crop_layer)

    /**
     * Kept across reopenings, so open shows the last chosen preset, starting from custom.
     */
    private var currentCropType: CropType = CropType.CROP_CUSTOM

    /**
     * Null means no area was chosen, and applyFeature then just closes.
     */
    private var cropRect: Rect? = null

    private var processedBitmap: Bitmap? = null

    /**
     * Only the entry whose type equals cropType is marked current; null marks none.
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

    override fun close(callback: () -> Unit) {
        cropView.hide()
        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // Copied to a local so the handler keeps the area chosen at apply time, even if
        // onChangeCropRect changes the field later.
        val rect = cropRect
        if (rect != null) {
            editorView.hideLayerList()
            // The callback is not called here; it is handed to CropSliderChangeHandler together
            // with the crop area.
            editorView.runOnReady { _, _ ->
                editorView.addLayerBitmap(layer.getBitmap()!!, layer.layerType, changeHandler = CropSliderChangeHandler(this@CropFeature, rect, callback))
            }
        } else {
            // No crop area was chosen, so there is nothing to apply
            close()
        }
    }

    override fun forceClose(callback: () -> Unit) {
        cropView.hide()
        callback()
    }

    fun onChangeCropRect(cropRect: Rect?) {
        this.cropRect = cropRect
    }

    fun onCropSelected(crop: CropModel) {
        currentCropType = crop.type

        cropView.updateCrop(getCropToolsList(currentCropType))
        cropView.showCropRect(crop.type)
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            // The crop view has to be built on the main thread
            launch(context = dispatchersProvider.mainContext) {
                editorView.clearToolViews()
                // cropView is lateinit and assigned only here, so close, forceClose or
                // onCropSelected called before this block runs throw
                // UninitializedPropertyAccessException.
                cropView = CropFeatureView(this@CropFeature, context, editorView)
                // The bitmap and tool list are set only after show completes, and the caller's
                // callback runs last.
                cropView.show {
                    // The layer must already hold a bitmap when the view is shown, or the !!
                    // throws.
                    cropView.showBitmap(layer.getBitmap()!!)
                    cropView.updateCrop(getCropToolsList(currentCropType))
                    callback()
                }
            }
        }
    }
}
