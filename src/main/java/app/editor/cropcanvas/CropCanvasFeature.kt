/*
 * Runs the canvas-crop tool of the editor: it opens a crop view, keeps the chosen aspect ratio and
 * crop rectangle, and on apply turns that rectangle into scale factors and a pivot for a render
 * task. open must run first, because it creates cropView, which every other view call uses; open
 * moves to the main context and calls back once the view has shown a placeholder bitmap and the
 * ratio list. onChangeCropRect stores the rectangle that applyFeature later reads, and
 * onCropSelected stores the ratio that open reselects. close and forceClose both switch the view
 * off and then call back at once.
 */
package app.editor.cropcanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.feature.base.ToolFeature
import app.editor.feature.base.FeatureResult
import app.editor.layer.LayersProvider
import app.editor.model.EditorRouter
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.CropRatio as CropType
import editor.view.EditorView
import app.editor.view.adapters.CropModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RenderScriptProcessor as PhotoEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

class CropCanvasFeature(
    private val context: Context,
    @JvmField val editorView: EditorView,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    internal val dispatchersProvider: DispatchersProvider,
    @JvmField val layersProvider: LayersProvider,
    internal val photoEngine: PhotoEngine,
    @JvmField val originalImageFetchOperation: ImageFetchOperation,
) : ToolFeature(router, ToolType.CROP_CANVAS), CoroutineScope {

    // Каждый вызов даёт новый Job
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    override var toolModel: ToolModel =
        SimpleToolModel(tool, "", icon = app.res.string.DrawableRes.ic_canvas_crop)

    /**
     * Assigned only inside open's main-context coroutine, so calling onCropSelected, close,
     * forceClose or applyFeature before that throws UninitializedPropertyAccessException.
     */
    private lateinit var cropView: CropCanvasView
    /**
     * Null means no rectangle has been chosen, and applyFeature then closes instead of rendering.
     */
    @JvmField var cropRect: Rect? = null
    internal var processedBitmap: Bitmap? = null
    /**
     * Survives reopening, so open marks the last chosen ratio as selected in the rebuilt list.
     */
    private var currentCropType: CropType = CropType.CROP_CUSTOM

    /**
     * Builds seven fixed entries, and only the one whose type equals cropType is marked selected;
     * with the default null, none is selected.
     */
    private fun getCropToolsList(cropType: CropType? = null) = listOf(
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_custom,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_custom),
            type = CropType.CROP_CUSTOM,
            isSelected = cropType == CropType.CROP_CUSTOM
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_1_1,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_1_1),
            type = CropType.CROP_1_1,
            isSelected = cropType == CropType.CROP_1_1
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_3_4,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_3_4),
            type = CropType.CROP_3_4,
            isSelected = cropType == CropType.CROP_3_4
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_4_5,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_4_5),
            type = CropType.CROP_4_5,
            isSelected = cropType == CropType.CROP_4_5
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_16_9,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_16_9),
            type = CropType.CROP_16_9,
            isSelected = cropType == CropType.CROP_16_9
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_5_7,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_5_7),
            type = CropType.CROP_5_7,
            isSelected = cropType == CropType.CROP_5_7
        ),
        CropModel(
            res = app.res.string.DrawableRes.ic_crop_2_3,
            title = resourceManager.getString(app.res.string.StringIds.label_crop_tool_2_3),
            type = CropType.CROP_2_3,
            isSelected = cropType == CropType.CROP_2_3
        )
    )

    fun onChangeCropRect(cropRect: Rect?) {
        this.cropRect = cropRect
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // With no rectangle, the tool only closes, and the applyFeature callback is not called on
        // that path.
        cropRect?.let { rect ->
            editorView.runOnReady { width, height ->
                val info = LinkedHashMap<String, String>()
                // The pivot is the crop centre as a fraction of the view, e.g. rect
                // (100,100,600,600) in a 1000x800 view gives centre (350,350) and pivot (0.35,
                // 0.4375).
                val ratioPivot = PointF(
                    rect.centerX().toFloat() / width,
                    rect.centerY().toFloat() / height
                )
                val imgDest = Rect(0, 0, width, height)
                val matrix = Matrix()
                val scaledMatrix = Matrix()
                // Both matrices start as the same CENTER fit; matrix is reused for FILL below,
                // while scaledMatrix keeps CENTER for mapping the rect.
                matrix.setRectToRect(RectF(rect), RectF(imgDest), Matrix.ScaleToFit.CENTER)
                scaledMatrix.setRectToRect(
                    RectF(rect),
                    RectF(imgDest),
                    Matrix.ScaleToFit.CENTER
                )
                // Index 0 is the x scale and index 4 is the y scale of the 3x3 matrix; a CENTER
                // fit scales uniformly, e.g. 500x500 into 1000x800 gives 1.6 for both.
                val matrixValues = FloatArray(9)
                matrix.getValues(matrixValues)
                // Первая цифра хранит масштаб по ширине, вторая по высоте
                // Берем наибольший из двух коэффициентов
                val scale = max(matrixValues[0], matrixValues[4])

                // A FILL fit stretches each axis on its own, so for the same example scaleXFit is
                // 2.0 and scaleYFit is 1.6.
                matrix.setRectToRect(RectF(rect), RectF(imgDest), Matrix.ScaleToFit.FILL)
                matrix.getValues(matrixValues)
                // тоже самое но при преобразовании к дефолтному способу, растягивание как FIT_XY
                val scaleXFit = matrixValues[0]
                val scaleYFit = matrixValues[4]

                // Переводим rect через матрицу CENTER и считаем масштаб растяжения FILL от результата к полному размеру
                val srcRect = RectF()
                srcRect.set(rect)

                // mapRect overwrites srcRect in place, e.g. the 500x500 rect becomes
                // (100,0,900,800), centred in the 1000x800 view.
                scaledMatrix.mapRect(srcRect)

                // Stretching that 800x800 box to 1000x800 gives scaledXFit 1.25 and scaledYFit
                // 1.0, the extra stretch beyond the uniform fit.
                scaledMatrix.setRectToRect(srcRect, RectF(imgDest), Matrix.ScaleToFit.FILL)
                scaledMatrix.getValues(matrixValues)
                val scaledXFit = matrixValues[0]
                val scaledYFit = matrixValues[4]


                // Есть ли активный слой
                val hasActive = layersProvider.getActiveLayer() != null

                val parameters = WaistRenderTask(
                    CropApplyCallback(this@CropCanvasFeature, rect, callback),
                    width, scaledXFit,
                    height, scaledYFit,
                    scale, ratioPivot, scaleXFit, scaleYFit, info
                )

                // The task is passed as a lambda, so rendering starts only when the view invokes
                // it.
                cropView.apply(
                    hasActive,
                    { parameters.invoke() }
                )
            }
        } ?: close {}
    }

    /**
     * The type is stored before the list is rebuilt, so the new list and any later reopening both
     * select this ratio.
     */
    fun onCropSelected(crop: CropModel) {
        currentCropType = crop.type
        val newTools = getCropToolsList(currentCropType)
        cropView.updateCrop(newTools)
        cropView.showCropRect(crop.type)
    }

    /**
     * The callback runs right after toggle returns and does not wait on the view, since the
     * callback given to toggle does nothing.
     */
    override fun close(callback: () -> Unit) {
        val hasActive = layersProvider.getActiveLayer() != null
        cropView.toggle(hasActive, EmptyCloseCallback)
        callback()
    }

    /**
     * This differs from close only in the callback object handed to toggle.
     */
    override fun forceClose(callback: () -> Unit) {
        val hasActive = layersProvider.getActiveLayer() != null
        cropView.toggle(hasActive, EmptyForceCloseCallback)
        callback()
    }

    /**
     * The layer list is hidden on the calling thread, and all view work is then done inside a
     * nested launch on the main context.
     */
    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            launch(dispatchersProvider.mainContext) {
                editorView.refresh()
                // Each open builds a new view and replaces any earlier one held in cropView.
                cropView = CropCanvasFeatureView(this@CropCanvasFeature, context, editorView)
                cropView.hide {
                    // A one-pixel ARGB bitmap is shown first, then the ratio list with the stored
                    // type selected, and only then is the open callback called.
                    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    cropView.showBitmap(bitmap)
                    val newTools = getCropToolsList(currentCropType)
                    cropView.updateCrop(newTools)
                    callback()
                }
            }
        }
    }

    companion object {
        /** The fetch of the full-size picture, under the name the Java steps of apply read it by. */
        @JvmStatic fun getCanvasState(feature: CropCanvasFeature) = feature.originalImageFetchOperation

        /** The cropped picture of the layer, under the name the Java steps of apply read it by. */
        @JvmStatic fun getSourceBitmap(feature: CropCanvasFeature) = feature.processedBitmap
    }
}
