/*
 * Applies an adjustable blur either through a mask the user has already drawn or, if there is
 * none, through a mask built from background segmentation. When apply() finds no drawingMask, it
 * fetches a segmentation mask on the default context, feathers it and scales it, then on the main
 * context stores it as both mask and drawingMask before running the inherited apply and share. The
 * tool model holds a single blur filter with one "size" parameter.
 */
package app.editor.fx.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.core.services.FeatureMarker
import app.billing.commands.ResourceProvider
import app.core.services.PreferencesManager
import app.editor.fx.FxFeature
import app.editor.fx.FxView
import app.editor.fx.base.ImageFilterGroupEffect
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.LayerSegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilterParams
import app.photo.pipeline.operation.BitmapOperation
import editor.view.EditorView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BlurEffect(
    private val context: Context,
    private val tool: ToolType,
    resourceManager: ResourceProvider,
    private val preferencesManager: PreferencesManager,
    private val fxView: FxView,
    private val editorView: EditorView,
    private val feature: FxFeature,
    private val segmentationFetchOperation: LayerSegmentationFetch,
    private val dispatchersProvider: FeatureMarker
) : ImageFilterGroupEffect<BlurView>(context, tool, editorView, fxView, preferencesManager, feature),
    CoroutineScope {

    /**
     * Each read builds a fresh Job, so coroutines started from separate launch calls do not share
     * a parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    /**
     * Kept in a var so setToolModel can replace it. It starts with one blur FilterToolModel
     * holding only the "size" parameter.
     */
    private var toolModel: FilterGroupToolModel = FilterGroupToolModel(
        ToolType.BLUR,
        resourceManager.getString(StringIds.label_edit_tool_blur),
        icon = DrawableRes.ic_blur,
        params = listOf(
            FilterToolModel(
                ToolType.BLUR,
                resourceManager.getString(StringIds.label_edit_tool_blur),
                icon = DrawableRes.ic_blur
            ).withParams(
                AdjustableFilterParam(
                    "size",
                    resourceManager.getString(StringIds.label_edit_param_blur_size),
                    0,
                    0,
                    100,
                    50
                )
            )
        )
    )

    override fun getTool(): ToolType = tool

    override fun getToolModel(): FilterGroupToolModel = toolModel

    override fun setToolModel(toolModel: FilterGroupToolModel) {
        this.toolModel = toolModel
    }

    override fun createView(): BlurView {
        return BlurView(context, preferencesManager, this, fxView)
    }

    /**
     * With an existing drawingMask, this goes straight to the inherited apply. Otherwise the
     * callback runs only after the asynchronous mask work has finished inside observeBounds.
     */
    override fun apply(callback: (Bitmap?, BitmapOperation) -> Unit) {
        val mask = drawingMask
        if (mask != null) {
            super.apply(callback)
            return
        }
        editorView.hideLayerList()
        launch {
            val sourceBitmap = feature.getSourceBitmap()
            val region = arrayOf(FaceRegion.BACK)
            val request = SegmentationRequest(sourceBitmap, region)
            // Segmentation is asked for the BACK region only. A null result falls back to a fully
            // white mask covering the whole source image.
            val byteMask = segmentationFetchOperation.fetch(request) ?: fallbackMask()
            // The feather radius is 1.4% of the mask width. For example, a mask 1000 px wide gives
            // (14.0f).toInt() = 14.
            var newMask = PhotoEditorLib.blurMask(
                byteMask,
                (byteMask.width * 0.014f).toInt(),
                Bitmap.Config.ALPHA_8
            )
            // Brings the feathered mask to the source bitmap's size, without filtering, whatever
            // size segmentation returned.
            newMask = Bitmap.createScaledBitmap(
                newMask,
                sourceBitmap.width,
                sourceBitmap.height,
                false
            )
            // Bitmap fields and view calls are handled on the main context. observeBounds supplies
            // the rectangle whose width and height size the final mask.
            launch(dispatchersProvider.mainContext) {
                editorView.observeBounds {
                    this@BlurEffect.mask =
                            Bitmap.createScaledBitmap(newMask, it.width(), it.height(), false)
                                .copy(Bitmap.Config.ARGB_8888, false)
                    // drawingMask gets its own ARGB copy, so later changes to it leave mask
                    // untouched. Once it is non-null, later apply calls take the short path.
                    drawingMask = this@BlurEffect.mask?.copy(Bitmap.Config.ARGB_8888, false)
                    super.apply(callback)
                    editorView.share()
                }
            }
        }

    }

    // Fully opaque mask over the whole source image, used when segmentation yields no mask.
    private fun fallbackMask(): Bitmap {
        val mask = Bitmap.createBitmap(
            feature.getSourceBitmap().width,
            feature.getSourceBitmap().height, Bitmap.Config.ALPHA_8
        )
        mask.eraseColor(Color.WHITE)
        return mask
    }

    /**
     * The incoming mask argument is ignored and this effect's own mask is passed on. That mask is
     * null until apply has computed one.
     */
    override fun onDrawingToolSelected(width: Int, height: Int, mask: Bitmap?) {
        super.onDrawingToolSelected(width, height, this.mask)
    }

    /**
     * The model argument is not used, so every tool model maps to the Blur filter with the given
     * params.
     */
    override fun getFilter(model: FilterToolModel, params: Map<String, ImageFilterParams>): ImageFilter {
        return ImageFilter.AdjustableFilter.Blur(params)
    }
}
