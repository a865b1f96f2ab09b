/*
 * Broken glass is one filter group with an angle slider, a stretch slider and a centre point,
 * shown on FilterGroupEffectView. apply first makes sure a mask exists. If no drawing mask is set,
 * it segments the source for FaceRegion.BACK on the default dispatcher, scales the result to the
 * source size, stores it as mask and drawingMask on the main context, and only then runs the
 * group's own apply.
 */
package app.editor.fx.effects.brokenglass

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.fx.FxFeature
import app.editor.fx.FxView
import app.editor.fx.base.FilterGroupEffectView
import app.editor.fx.base.ImageFilterGroupEffect
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.LayerSegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Broken glass: the picture shattered into shards around its centre (angle: the shards' width,
 * stretch: how far each reflects), over the background only; as with blur, the person the
 * segmentation finds stays whole.
 */
class BrokenGlassEffect(
    private val context: Context,
    private val tool: ToolType,
    resourceManager: ResourceProvider,
    private val preferencesManager: PreferencesManager,
    private val fxView: FxView,
    private val editorView: EditorView,
    private val feature: FxFeature,
    private val segmentationFetchOperation: LayerSegmentationFetch,
    private val dispatchersProvider: FeatureMarker
) : ImageFilterGroupEffect<FilterGroupEffectView>(context, tool, editorView, fxView, preferencesManager, feature),
    CoroutineScope {

    /**
     * The effect's own scope, on the default dispatcher with a fresh Job. It is not tied to
     * FxFeature's job.
     */
    override val coroutineContext: CoroutineContext = dispatchersProvider.defaultContext + Job()

    /**
     * Holds the broken-glass filter with its angle and stretch sliders and a centre-control point.
     * setToolModel replaces the whole model.
     */
    private var toolModel: FilterGroupToolModel = FilterGroupToolModel(
        ToolType.BROKEN_GLASS, resourceManager.getString(StringIds.label_add_tool_broken_glass),
        icon = DrawableRes.ic_edit_broken_glass,
        params = listOf(
            FilterToolModel(ToolType.BROKEN_GLASS, resourceManager.getString(StringIds.label_add_tool_broken_glass),
                icon = DrawableRes.ic_edit_broken_glass).withParams(
                AdjustableFilterParam("angle", resourceManager.getString(StringIds.label_edit_param_broken_glass_angle), 0, 0, 100, 30),
                AdjustableFilterParam("stretch", resourceManager.getString(StringIds.label_edit_param_broken_glass_stretch), 0, 0, 100, 25),
                CenterControlFilterParam("centerControl", "", PointF(0.5f, 0.5f))
            )
        )
    )

    override fun getTool(): ToolType = tool

    override fun getToolModel(): FilterGroupToolModel = toolModel

    override fun setToolModel(toolModel: FilterGroupToolModel) {
        this.toolModel = toolModel
    }

    /**
     * Passing this effect to the panel lets the brush reach onDrawingToolSelected.
     */
    override fun createView(): FilterGroupEffectView = FilterGroupEffectView(context, preferencesManager, this, fxView)

    /** The params hold angle and stretch as progress and the centre as a point. */
    @Suppress("UNCHECKED_CAST")
    override fun getFilter(model: FilterToolModel, params: Map<String, *>): ImageFilter =
        ImageFilter.AdjustableFilter.BrokenGlass(params as Map<String, Any>)

    /** The first apply asks the segmentation for the person; the shards cover all but it. */
    override fun apply(callback: Function2<in Bitmap, in app.photo.pipeline.operation.BitmapOperation, Unit>) {
        // Once a drawing mask exists, whether from an earlier apply or from drawing, segmentation
        // is skipped and the group applies directly.
        if (drawingMask != null) {
            super.apply(callback)
            return
        }
        // Segmentation runs in this effect's own scope on the default dispatcher, off the main
        // thread.
        launch {
            val source = feature.getSourceBitmap()
            // If segmentation returns null, an all-white ALPHA_8 mask the size of the source takes
            // its place.
            val person = segmentationFetchOperation.fetch(SegmentationRequest(source, arrayOf(FaceRegion.BACK)))
                ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ALPHA_8).apply { eraseColor(Color.WHITE) }
            // The mask is stretched to the source size without filtering; for example, a 256 by
            // 256 result on a 1080 by 1350 source becomes 1080 by 1350.
            val scaled = Bitmap.createScaledBitmap(person, source.width, source.height, false)
            // The masks are set and super.apply is called on the main context, where the rest of
            // the FX tool changes state.
            launch(dispatchersProvider.mainContext) {
                mask = scaled.copy(Bitmap.Config.ARGB_8888, false)
                // drawingMask is a separate copy, so drawing on it leaves mask as the segmentation
                // produced it.
                drawingMask = mask?.copy(Bitmap.Config.ARGB_8888, false)
                super.apply(callback)
            }
        }
    }
}
