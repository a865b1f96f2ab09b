/*
 * Provides the split-tone tool: the constructor builds a filter tool model holding four
 * hue/saturation float params and one balance slider param, all starting at zero. updateParams
 * rebuilds that model from new slider values. It keeps only the values of the group named by the
 * given state, resets the other groups to their defaults, stores the result in toolModel and
 * applies the filter from getFilter when one exists. open runs the base opening first, then wires
 * the highlights, shadows and balance controls of the panel view, and only then calls the caller's
 * callback.
 */
package app.editor.splittone

import android.content.Context
import android.view.View
import android.widget.TextView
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
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.SplitToneView as SplitToneWidget
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import app.editor.splittone.SplitToneFeatureView as SplitToneView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FloatFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import app.photo.pipeline.operation.ImageFetchOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The feature is also its own CoroutineScope, bound to the main context supplied by
 * dispatchersProvider.
 */
class SplitToneFeature(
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
) : FilterGroupFeature<SplitToneView>(
    context,
    ToolType.SPLIT_TONE,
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
     * Tells updateParams which group of params keeps its incoming values; every param outside that
     * group is reset to its default.
     */
    enum class SplitToneState {
        HIGHLIGHTS,
        SHADOWS,
        BALANCE
    }

    /**
     * The getter runs on each access and adds a fresh Job each time, so coroutines launched
     * through separate accesses do not share a parent job, and cancelling one of them does not
     * cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.mainContext + Job()


    /**
     * Builds a new view on each call from the toolModel held at that moment.
     */
    override fun getView(): SplitToneView {
        return SplitToneView(this, context, toolModel, editorView)
    }

    /**
     * Keeps the constructor argument as a field; the init block below uses the parameter directly.
     */
    private val resourceManager: ResourceManager = resourceManager

    /**
     * Has no initializer, so the init block must assign it before anything reads it; updateParams
     * and open both cast it to FilterToolModel.
     */
    override var toolModel: ToolModel

    init {
        val title = resourceManager.getString(R.string.label_edit_tool_split_tone)
        val icon = R.drawable.ic_split_tone

        // The float params get empty titles and a value of 0f. Balance spans -50 to 50 with mid 0
        // and starts at 0, and only its title comes from resources.
        toolModel = FilterToolModel(tool, title, icon = icon).withParams(
            FloatFilterParam(
                "highlights_hue",
                "",
                0f
            ),
            FloatFilterParam(
                "highlights_saturation",
                "",
                0f
            ),
            FloatFilterParam(
                "shadows_hue",
                "",
                0f
            ),
            FloatFilterParam(
                "shadows_saturation",
                "",
                0f
            ),
            AdjustableFilterParam(
                "balance",
                resourceManager.getString(R.string.label_edit_param_split_tone_balance),
                -50,
                0,
                50,
                0
            )
        )
    }

    // Params that don't belong to the edited state are reset to their defaults.
    fun updateParams(
        state: SplitToneState,
        highlightsHue: Int,
        highlightsSaturation: Int,
        shadowsHue: Int,
        shadowsSaturation: Int,
        balance: Int
    ) {

        // The cast holds because init and updateParams only ever store a FilterToolModel; any
        // other ToolModel here would throw.
        val fi = toolModel as FilterToolModel
        val updatedModel: ToolModel =
            fi.copy(
                params = fi.params.map {
                    // Example: with state SHADOWS, highlightsHue 120 and shadowsHue 200,
                    // highlights_hue takes its default (0f after init) and shadows_hue becomes
                    // 200f; the incoming highlights values are discarded.
                    if (it is FloatFilterParam && it.name == "highlights_hue") {
                        FloatFilterParam(
                            it.name,
                            it.title,
                            if (state == SplitToneState.HIGHLIGHTS) {
                                highlightsHue.toFloat()
                            } else {
                                it.default
                            }
                        )
                    } else if (it is FloatFilterParam && it.name == "highlights_saturation") {
                        FloatFilterParam(
                            it.name,
                            it.title,
                            if (state == SplitToneState.HIGHLIGHTS) {
                                highlightsSaturation.toFloat()
                            } else {
                                it.default
                            }
                        )
                    } else if (it is FloatFilterParam && it.name == "shadows_hue") {
                        FloatFilterParam(
                            it.name,
                            it.title,
                            if (state == SplitToneState.SHADOWS) {
                                shadowsHue.toFloat()
                            } else {
                                it.default
                            }
                        )
                    } else if (it is FloatFilterParam && it.name == "shadows_saturation") {
                        FloatFilterParam(
                            it.name,
                            it.title,
                            if (state == SplitToneState.SHADOWS) {
                                shadowsSaturation.toFloat()
                            } else {
                                it.default
                            }
                        )
                    } else if (it is AdjustableFilterParam) {
                        AdjustableFilterParam(
                            it.name,
                            it.title,
                            it.min,
                            it.mid,
                            it.max,
                            if (state == SplitToneState.BALANCE) {
                                balance
                            } else {
                                it.default
                            }
                        )
                    } else {
                        // Params with any other name or type pass through unchanged, and list
                        // order is kept.
                        it
                    }
                }.toMutableList()
            )
        // The rebuilt model replaces the old one before getFilter is called.
        toolModel = updatedModel
        val filter = getFilter()
        // When getFilter returns null, the new model is still stored but nothing is applied.
        if (filter != null) {
            applyFilter(filter)
        }
    }

    override fun open(callback: () -> Unit) {
        // All wiring runs inside the block handed to super.open, so the controls are set up only
        // after the base open has run that block.
        super.open {
            val view = view
            val dataView = view.view
            // Highlights panel: the name label is set, and both value labels are formatted with 0.
            // Value changes go to HighlightsParamListener, while visibility changes of this widget
            // go to ShadowsVisibilityListener.
            dataView.findViewById<View>(R.id.splitToneHighlights).apply {
                findViewById<TextView>(R.id.splitToneToolName).text =
                    context.getString(R.string.label_edit_param_split_tone_highlights)
                findViewById<TextView>(R.id.splitToneToolHue).text =
                    context.getString(R.string.label_edit_param_split_tone_hue, 0)
                findViewById<TextView>(R.id.splitToneToolH).text =
                    context.getString(R.string.label_edit_param_split_tone_h, 0)
                findViewById<SplitToneWidget>(R.id.splitTone).setOnToneValueChangeListener(
                    HighlightsParamListener(
                        this,
                        view
                    )
                )
                findViewById<SplitToneWidget>(R.id.splitTone).setOnToneVisibilityChangeListener(
                    ShadowsVisibilityListener(
                        view
                    )
                )
            }
            // Shadows panel mirrors the highlights one: value changes go to ShadowsParamListener,
            // and visibility changes go to HighlightsVisibilityListener.
            dataView.findViewById<View>(R.id.splitToneShadow).apply {
                findViewById<TextView>(R.id.splitToneToolName).text =
                    context.getString(R.string.label_edit_param_split_tone_shadows)
                findViewById<TextView>(R.id.splitToneToolHue).text =
                    context.getString(R.string.label_edit_param_split_tone_hue, 0)
                findViewById<TextView>(R.id.splitToneToolH).text =
                    context.getString(R.string.label_edit_param_split_tone_h, 0)
                findViewById<SplitToneWidget>(R.id.splitTone).setOnToneValueChangeListener(
                    ShadowsParamListener(
                        this,
                        view
                    )
                )
                findViewById<SplitToneWidget>(R.id.splitTone).setOnToneVisibilityChangeListener(
                    HighlightsVisibilityListener(
                        view
                    )
                )
            }
            // The balance param from init makes this lookup succeed; if the model had no
            // AdjustableFilterParam, firstOrNull would return null and the non-null cast would
            // throw.
            val param = (toolModel as FilterToolModel).params.firstOrNull {
                it is AdjustableFilterParam
            } as AdjustableFilterParam
            val view2: View = dataView.findViewById<View>(R.id.splitToneBalance)
            view2.findViewById<SimpleSliderView>(R.id.multiSlider)
                .setOnProgressChangeListener(BalanceSliderListener(view2, param, view))
            // Positive defaults get an explicit plus sign: a default of 5 shows "+5", 0 shows "0"
            // and -10 shows "-10".
            val string = if (param.default > 0) {
                StringBuilder().append('+').append(param.default)
                    .toString()
            } else {
                param.default.toString()
            }
            // The slider takes its range, mid, step and start position from the param, which is
            // -50, 0, 50 and a progress of 0 with the values from init.
            view2.findViewById<SimpleSliderView>(R.id.multiSlider).setMin(param.min)
            view2.findViewById<SimpleSliderView>(R.id.multiSlider).mid = param.mid
            view2.findViewById<SimpleSliderView>(R.id.multiSlider).setMax(param.max)
            view2.findViewById<SimpleSliderView>(R.id.multiSlider).step = param.step
            view2.findViewById<SimpleSliderView>(R.id.multiSlider).setProgress(param.default)
            view2.findViewById<TextView>(R.id.multiSliderToolName).text = param.title
            view2.findViewById<TextView>(R.id.multiSliderToolValue).text = string
            // Runs last, after every control has been configured.
            callback()
        }
    }
}
