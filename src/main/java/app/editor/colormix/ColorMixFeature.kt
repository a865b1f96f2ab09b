/*
 * Keeps the colour mix settings as one group param per colour band, each holding hue, saturation
 * and luminance channels in that order. The panel's sliders call the three change methods with a
 * group name and a slider value. Each call builds a new tool model with that one channel changed
 * and then renders. The tool model is replaced on every change rather than edited, and band()
 * reads the current values back from it.
 */
package app.editor.colormix

import android.content.Context
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.R
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterGroupParam
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView

/**
 * Color mix tool: hue, saturation and luminance of each of eight colour bands (the keys HslMapper
 * reads, "redHsl" to "magentaHsl"); the panel picks a band and its three sliders report here.
 */
class ColorMixFeature(
    context: Context,
    editorView: EditorView,
    layer: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory,
    resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker
) : FilterGroupFeature<ColorMixPanel>(
    context,
    ToolType.COLOR_MIX,
    editorView,
    layer,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
) {

    /**
     * Group names are the band plus "Hsl", such as "redHsl", so band() and updateBand only find a
     * group when the caller adds that suffix.
     */
    override var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(R.string.label_edit_tool_color_mix),
        icon = R.drawable.ic_color_mix
    ).withParams(*ColorMixPanel.BANDS.map { band ->
        AdjustableFilterGroupParam("${band}Hsl", band, listOf(
            AdjustableFilterParam("hue", resourceManager.getString(R.string.label_edit_param_hue), -50, 0, 50, 0),
            AdjustableFilterParam("saturation", resourceManager.getString(R.string.label_edit_param_saturation), -50, 0, 50, 0),
            AdjustableFilterParam("luminance", resourceManager.getString(R.string.label_edit_param_luminance), -50, 0, 50, 0)
        ))
    }.toTypedArray())

    /**
     * Each call makes a new panel bound to this feature and to the tool model as it is at that
     * moment.
     */
    override fun getView(): ColorMixPanel = ColorMixPanel(context, editorView, this, toolModel)

    /**
     * The index passed follows the channel order in each group: 0 hue, 1 saturation, 2 luminance.
     */
    fun onHueChanged(groupName: String, value: Int) = updateBand(groupName, 0, value)

    fun onSaturationChanged(groupName: String, value: Int) = updateBand(groupName, 1, value)

    fun onLuminanceChanged(groupName: String, value: Int) = updateBand(groupName, 2, value)

    /** Sets one of the band's three values (0 hue, 1 saturation, 2 luminance) and renders. */
    private fun updateBand(groupName: String, index: Int, value: Int) {
        // This cast holds because toolModel starts as a FilterToolModel and copy() keeps that
        // type.
        val model = toolModel as FilterToolModel
        toolModel = model.copy(params = model.params.map { param ->
            if (param is AdjustableFilterGroupParam && param.name == groupName) {
                // The value is clamped to the channel's min and max, so a value above max is
                // stored as max.
                param.copy(default = param.default.mapIndexed { i, channel ->
                    if (i == index && channel is AdjustableFilterParam) channel.copy(default = value.coerceIn(channel.min, channel.max)) else channel
                })
            } else {
                // If no group matches groupName, every param is kept as it was.
                param
            }
        }.toMutableList())
        // This renders even when nothing changed.
        applyFilter(getFilter())
    }

    /** The band's current group param, which the panel's sliders show. */
    fun band(groupName: String) =
        (toolModel as FilterToolModel).params.first { it.name == groupName } as AdjustableFilterGroupParam
}
