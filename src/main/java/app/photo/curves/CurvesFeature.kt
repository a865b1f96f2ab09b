package app.photo.curves

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.R
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.frontend.LightRGBCurvesView
import editor.view.EditorView

/**
 * Curves tool: a tone curve for light and for each of red, green and blue, as the panel's curves
 * view reports them; the filter is the tone curve filter over those points (CurvesParams' keys).
 */
class CurvesFeature(
    context: Context,
    editorView: EditorView,
    layer: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory,
    resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    preferencesManager: PreferencesManager
) : FilterGroupFeature<CurvesView>(
    context,
    ToolType.CURVES,
    editorView,
    layer,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
) {

    override var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(R.string.label_edit_tool_curves),
        icon = R.drawable.ic_curves
    ).withParams()

    // Each channel's points and the box they lie in (left, right, top, bottom); straight lines at
    // first.
    private val curves = LightRGBCurvesView.Mode.values()
        .associateWith { arrayOf(PointF(0f, 0f), PointF(0.5f, 0.5f), PointF(1f, 1f)) }
        .toMutableMap()
    private var bounds = floatArrayOf(0f, 1f, 1f, 0f)

    override fun getView(): CurvesView = CurvesFeatureView(this, context, toolModel, editorView)

    fun updateCurve(mode: LightRGBCurvesView.Mode, points: Array<PointF>, left: Float, right: Float, top: Float, bottom: Float) {
        curves[mode] = points
        bounds = floatArrayOf(left, right, top, bottom)
        applyFilter(getFilter())
    }

    /** The base's group for this tool (source and mask), with the tone curves as its filter. */
    override fun getFilter(source: Bitmap?): ImageFilter? {
        val group = super.getFilter(source) as ImageFilter.FilterGroup
        val params = mapOf(
            "curves_min_x" to bounds[0],
            "curves_max_x" to bounds[1],
            "curves_max_y" to bounds[2],
            "curves_min_y" to bounds[3],
            "curves_light" to curves.getValue(LightRGBCurvesView.Mode.LIGHT),
            "curves_red" to curves.getValue(LightRGBCurvesView.Mode.RED),
            "curves_green" to curves.getValue(LightRGBCurvesView.Mode.GREEN),
            "curves_blue" to curves.getValue(LightRGBCurvesView.Mode.BLUE)
        )
        return ImageFilter.FilterGroup(listOf(ImageFilter.AdjustableFilter.LightRGBCurves(params)), group.sourceBitmap, group.maskBitmap)
    }
}
