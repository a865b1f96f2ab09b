/*
 * Provides a vignette filter tool whose model pairs an adjustable vignette value with a movable
 * center point. Moves of the view's center control reach onCenterControlProgress through a stored
 * callback, which swaps toolModel for a copy holding the new point and reapplies the filter. The
 * mutable toolModel is the state shared by the view and these handlers. The control is shown again
 * after a drawing tool applies or closes, and hidden before the eraser opens. On open it is reset
 * to the stored default and applied.
 */
package app.photo.editor.feature.centercontrol

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import app.photo.editor.feature.centercontrol.CenterControlFeatureView as VignetteView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import app.photo.pipeline.operation.ImageFetchOperation
import kotlinx.coroutines.CoroutineScope

class VignetteTool(
    context: Context,
    editorView: EditorView,
    layer: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: PresetManagerFactory,
    resourceManager: ResourceManager,
    router: EditorRouter,
    subscriptionsManager: SubscriptionsManager,
    dispatchersProvider: DispatchersProvider
) : FilterGroupFeature<VignetteView>(
    context,
    ToolType.VIGNETTE,
    editorView,
    layer,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
), CoroutineScope {

    /**
     * The center parameter starts at PointF(0.5f, 0.5f); onCenterControlProgress later replaces
     * the whole model with a copy instead of editing this one.
     */
    override var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(R.string.label_edit_tool_vignette),
        icon = R.drawable.ic_filter_vignette
    ).withParams(
        AdjustableFilterParam(
            "vignette",
            resourceManager.getString(R.string.label_edit_tool_vignette),
            -50,
            0,
            50,
            25
        ),
        CenterControlFilterParam(
            "centerControl",
            "",
            PointF(0.5f, 0.5f)
        )
    )

    /**
     * Held in a field so every showCenterControl call receives the same lambda instance.
     */
    private val centerControlCallback: (PointF) -> Unit = {
        onCenterControlProgress(it)
    }

    fun onCenterControlProgress(normalizedPosition: PointF) {
        // The cast throws if toolModel has been set to a type other than FilterToolModel.
        val model = toolModel as FilterToolModel
        // Only CenterControlFilterParam entries get the new position; if there are several, all
        // receive it, and every other parameter passes through unchanged.
        val newParams = model.params.map { filterParam ->
            when (filterParam) {
                is CenterControlFilterParam -> {
                    CenterControlFilterParam(
                        filterParam.name,
                        filterParam.title,
                        normalizedPosition
                    )
                }
                else -> filterParam
            }
        }
        toolModel = model.copy(params = newParams.toMutableList())
        // When getFilter returns null, the model is still updated but nothing is applied.
        val filter = getFilter()
        if (filter != null) {
            this.applyFilter(filter)
        }
    }

    override fun getView(): VignetteView {
        // The view gets the toolModel current at call time, not later copies.
        return VignetteView(
            context,
            editorView,
            this,
            toolModel
        )
    }

    override fun onDrawingToolApply(toolModel: ToolModel, mask: Bitmap?) {
        // The base handling runs first, and then the center control is shown again.
        super.onDrawingToolApply(toolModel, mask)
        (view as VignetteView).showCenterControl(centerControlCallback)
    }

    override fun onDrawingToolClose(toolModel: ToolModel) {
        super.onDrawingToolClose(toolModel)
        (view as VignetteView).showCenterControl(centerControlCallback)
    }

    override fun onBrushEraserClick() {
        // The centre control is hidden before the base class opens the eraser; closing it shows it again.
        editorView.hideCenterControl()
        super.onBrushEraserClick()
    }

    override fun open(callback: () -> Unit) {
        // On open, the center control is moved back to its default position
        super.open {
            val model = toolModel as FilterToolModel
            // Uses the default of the first center parameter, falling back to (0.5f, 0.5f) when
            // there is none or its default is null.
            val defaultPosition = model.params
                .mapNotNull { it as? CenterControlFilterParam }
                .firstOrNull()
                ?.default ?: PointF(0.5f, 0.5f)
            (view as VignetteView).moveCenterControl(defaultPosition)
            (view as VignetteView).showCenterControl(centerControlCallback)
            // Applies the filter at the reset point, so the image matches the control before
            // callback runs.
            onCenterControlProgress(defaultPosition)
            callback()
        }
    }
}
