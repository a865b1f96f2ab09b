/*
 * Builds the glitch tool panel: it binds three sliders and four palette circles to the first
 * filter of a filter-group model and forwards each change to the glitch effect. bind must run
 * after the base class has a view, because every widget is looked up from it. Each slider's
 * listener updates its own value label and passes a message to the FxFeatureViewImpl. On the first
 * drag event it fades out the other controls, and it restores them when the touch ends. The
 * palette circles share one IntFilterParam through their tags, and a click on one deactivates the
 * other three.
 */
package app.editor.fx.glitch

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.norrebex.gradient.photo.editor.view.ColorCircleView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.IntFilterParam

import g.k.a.e.e.s.f
import app.core.services.PreferencesManager
import app.editor.fx.FxFeatureViewImpl
import app.editor.fx.FxView
import app.editor.fx.base.FilterGroupEffectView
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.res.string.Layouts
import app.res.string.ViewIds

/**
 * Ties the glitch effect to its panel. The effect receives slider and palette values, and fxView
 * must be an FxFeatureViewImpl, because bind casts it to that type for messages and image bounds.
 */
internal class GlitchEffectView(
    context: Context,
    private val effect: GlitchEffect,
    preferencesManager: PreferencesManager,
    private val fxView: FxView
) : FilterGroupEffectView(context, preferencesManager, effect, fxView), GlitchViewContract {

    /**
     * Supplies the glitch panel's layout resource to the FilterGroupEffectView base class.
     */
    override fun getEffectLayout(): Int =
        Layouts.layout_fx_glitch_tool

    /**
     * Supplies the ID of the glitch tool container to the FilterGroupEffectView base class.
     */
    override fun getEffectContainerId(): Int =
        ViewIds.fxGlitchToolContainer

    /**
     * Requires toolModel.filters to be non-empty with a FilterToolModel first. That filter must
     * carry the three adjustable params and the palette param under the names used below. A
     * missing name makes firstOrNull return null, and the cast after it then throws.
     */
    override fun bind(toolModel: FilterGroupToolModel) {
        // The root view from the base class, used for every lookup, including those inside the
        // listeners.
        val layout = view

        // Passes the group of glitch tools to f.a with true before any widget is wired.
        val groupTools = layout.findViewById<Group>(ViewIds.groupGlitchTools)
        f.a(groupTools, true)

        // The slider listeners capture this list to fade the palette circles in and out while a
        // slider is dragged.
        val palettes = listOf(
            layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1),
            layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2),
            layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3),
            layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4)
        )

        // Only the first filter's params are read; any other filters in the group are ignored
        // here.
        val firstFilter = toolModel.filters[0] as FilterToolModel
        // The params are split by type. Sliders take AdjustableFilterParam entries and the palette
        // takes an IntFilterParam, and each is then found by its name string.
        val adjustableNamedParams = firstFilter
            .params
            .filterIsInstance<AdjustableFilterParam>()
        val namedParams = firstFilter
            .params
            .filterIsInstance<IntFilterParam>()

        // Each slider sits in its own container that reuses the same child IDs. Lookups on
        // container therefore reach this slider's own name and value labels.
        layout.findViewById<View>(ViewIds.glitchHorizontalOffset).run {
            val param = adjustableNamedParams.firstOrNull { it.name == "glitch_horizontal_offset" } as AdjustableFilterParam
            val container = this

            // Per-slider flag captured by the listener. It becomes true on the first drag event
            // and false again when the touch ends, so the fade-out runs once per drag.
            var isFirstTime = false
            findViewById<SimpleSliderView>(ViewIds.multiSlider).run {
                setOnProgressChangeListener(object : SimpleSliderView.OnValueChangeListener {
                    override fun onValueChanged(
                        sliderView: SimpleSliderView,
                        value: Int,
                        displayValue: Int,
                        touchEnded: Boolean
                    ) {
                        // Positive values get an explicit sign: 5 becomes "+5", while 0 stays "0"
                        // and -3 stays "-3".
                        val progressText = when {
                            displayValue > 0 -> "+$displayValue"
                            else -> "$displayValue"
                        }
                        val textValue = container.findViewById<TextView>(ViewIds.multiSliderToolValue)
                        textValue.text = progressText

                        // The flag passed to showInfo is true only while dragging and only when
                        // the name label has text. The message joins name and value, for example
                        // "Offset: +5".
                        val progressChanged = !touchEnded
                        val toolsTextValue = container.findViewById<TextView>(ViewIds.multiSliderToolName)
                        val sliderMsg = progressChanged && toolsTextValue.text.isNotEmpty()
                        (fxView as FxFeatureViewImpl)
                            .showInfo(
                                sliderMsg,
                                "${toolsTextValue.text}: $progressText"
                            )
                        // While dragging, the other tools are hidden; they come back when the touch ends
                        if (!touchEnded && !isFirstTime || touchEnded) {
                            // Traced: the first drag event (touchEnded false, flag false) enters
                            // and sets the flag to true. Later drag events skip this block. The
                            // touch-end event enters and resets the flag to false, so the next
                            // drag fades the controls out again.
                            isFirstTime = !touchEnded

                            palettes.forEach {
                                it.alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<ConstraintLayout>(ViewIds.glitchToolContainer).run {
                                // A Drawable's alpha runs from 0 to 255, so 0xFF makes the
                                // container background opaque and 0x00 hides it.
                                background.alpha = if (touchEnded) 0xFF else 0x00
                            }
                            layout.findViewById<View>(ViewIds.glitchAlpha).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchVerticalOffset).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchPaletteBackground).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<Group>(ViewIds.brushEraserGroup).run {
                                // touchEnded goes to f.a together with the brush/eraser group.
                                f.a(this, touchEnded)
                            }
                        }
                        (sliderView.tag as Pair<String, AdjustableFilterParam>).let {
                            // The filter receives value together with the tool name and param
                            // stored in the tag. The label uses displayValue instead.
                            effect.onMultiProgressSelected(value, it.component1(), it.component2())
                        }
                    }
                })
                // Range, midpoint and step are set before the tag and the initial progress. The
                // listener is already attached, and the tag is in place before setProgress, so any
                // listener call that setProgress triggers finds the Pair it casts.
                setMin(param.min)
                mid = param.mid
                setMax(param.max)
                step = param.step
                setTag(Pair(toolModel.name, param))
                // param.default is truncated with toInt, so a default of 2.7 starts the slider at
                // 2.
                setProgress(param.default.toInt())
                container.findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
                // The initial label is computed here from the default because it uses the same
                // sign rule as the listener; a default of 10 shows "+10".
                val progressText = when {
                    param.default.toInt() > 0 -> "+${param.default.toInt()}"
                    else -> "${param.default.toInt()}"
                }
                container.findViewById<TextView>(ViewIds.multiSliderToolValue).text = "$progressText"
            }
        }

        // Same wiring as the horizontal offset slider, but for the vertical offset param. While
        // dragging it hides the horizontal offset and alpha sliders instead of itself.
        layout.findViewById<View>(ViewIds.glitchVerticalOffset).run {
            val param = adjustableNamedParams.firstOrNull { it.name == "glitch_vertical_offset" } as AdjustableFilterParam
            val container = this

            // Separate flag for this slider, so dragging one slider does not change another
            // slider's fade state.
            var isFirstTime = false
            findViewById<SimpleSliderView>(ViewIds.multiSlider).run {
                setOnProgressChangeListener(object : SimpleSliderView.OnValueChangeListener {
                    override fun onValueChanged(
                        sliderView: SimpleSliderView,
                        value: Int,
                        displayValue: Int,
                        touchEnded: Boolean
                    ) {
                        val progressText = when {
                            displayValue > 0 -> "+$displayValue"
                            else -> "$displayValue"
                        }
                        val textValue = container.findViewById<TextView>(ViewIds.multiSliderToolValue)
                        textValue.text = progressText

                        val progressChanged = !touchEnded
                        val toolsTextValue = container.findViewById<TextView>(ViewIds.multiSliderToolName)
                        val sliderMsg = progressChanged && toolsTextValue.text.isNotEmpty()
                        (fxView as FxFeatureViewImpl)
                            .showInfo(
                                sliderMsg,
                                "${toolsTextValue.text}: $progressText"
                            )
                        // Runs on the first drag event and on touch end only, using the same flag
                        // trace as the horizontal slider.
                        if (!touchEnded && !isFirstTime || touchEnded) {
                            isFirstTime = !touchEnded

                            palettes.forEach {
                                it.alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<ConstraintLayout>(ViewIds.glitchToolContainer).run {
                                background.alpha = if (touchEnded) 0xFF else 0x00
                            }
                            // The set of faded views leaves out this slider's own container, so
                            // the dragged slider stays visible.
                            layout.findViewById<View>(ViewIds.glitchHorizontalOffset).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchAlpha).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchPaletteBackground).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<Group>(ViewIds.brushEraserGroup).run {
                                f.a(this, touchEnded)
                            }
                        }
                        (sliderView.tag as Pair<String, AdjustableFilterParam>).let {
                            // Like the other sliders, the raw value goes to the effect while the
                            // label shows displayValue.
                            effect.onMultiProgressSelected(value, it.component1(), it.component2())
                        }
                    }
                })
                // The same order applies as for the horizontal slider: range, midpoint and step
                // first, then the tag, then the progress that may notify the listener.
                setMin(param.min)
                mid = param.mid
                setMax(param.max)
                step = param.step
                setTag(Pair(toolModel.name, param))
                setProgress(param.default.toInt())
                container.findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
                val progressText = when {
                    param.default.toInt() > 0 -> "+${param.default.toInt()}"
                    else -> "${param.default.toInt()}"
                }
                container.findViewById<TextView>(ViewIds.multiSliderToolValue).text = "$progressText"
            }
        }

        // Third slider, for the glitch_alpha param. It fades out both offset sliders while it is
        // dragged.
        layout.findViewById<View>(ViewIds.glitchAlpha).run {
            val param = adjustableNamedParams.firstOrNull { it.name == "glitch_alpha" } as AdjustableFilterParam
            val container = this

            // Independent once-per-drag flag for the alpha slider.
            var isFirstTime = false
            findViewById<SimpleSliderView>(ViewIds.multiSlider).run {
                setOnProgressChangeListener(object : SimpleSliderView.OnValueChangeListener {
                    override fun onValueChanged(
                        sliderView: SimpleSliderView,
                        value: Int,
                        displayValue: Int,
                        touchEnded: Boolean
                    ) {
                        val progressText = when {
                            displayValue > 0 -> "+$displayValue"
                            else -> "$displayValue"
                        }
                        val textValue = container.findViewById<TextView>(ViewIds.multiSliderToolValue)
                        textValue.text = progressText

                        val progressChanged = !touchEnded
                        val toolsTextValue = container.findViewById<TextView>(ViewIds.multiSliderToolName)
                        val sliderMsg = progressChanged && toolsTextValue.text.isNotEmpty()
                        (fxView as FxFeatureViewImpl)
                            .showInfo(
                                sliderMsg,
                                "${toolsTextValue.text}: $progressText"
                            )
                        // Enters on the first drag event and on touch end, as in the other two
                        // sliders.
                        if (!touchEnded && !isFirstTime || touchEnded) {
                            isFirstTime = !touchEnded

                            palettes.forEach {
                                it.alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<ConstraintLayout>(ViewIds.glitchToolContainer).run {
                                background.alpha = if (touchEnded) 0xFF else 0x00
                            }
                            // Fades out the horizontal and vertical offset sliders; the alpha
                            // container itself stays visible.
                            layout.findViewById<View>(ViewIds.glitchHorizontalOffset).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchVerticalOffset).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<View>(ViewIds.glitchPaletteBackground).run {
                                alpha = if (touchEnded) 1f else 0f
                            }
                            layout.findViewById<Group>(ViewIds.brushEraserGroup).run {
                                f.a(this, touchEnded)
                            }
                        }
                        (sliderView.tag as Pair<String, AdjustableFilterParam>).let {
                            effect.onMultiProgressSelected(value, it.component1(), it.component2())
                        }
                    }
                })
                // The range comes from the alpha param; the default is truncated to Int before
                // setProgress and the label.
                setMin(param.min)
                mid = param.mid
                setMax(param.max)
                step = param.step
                setTag(Pair(toolModel.name, param))
                setProgress(param.default.toInt())
                container.findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
                val progressText = when {
                    param.default.toInt() > 0 -> "+${param.default.toInt()}"
                    else -> "${param.default.toInt()}"
                }
                container.findViewById<TextView>(ViewIds.multiSliderToolValue).text = "$progressText"
            }
        }

        (namedParams.firstOrNull { it.name == "glitch_palette_type" } as IntFilterParam).run {
            // Every circle starts neither changed nor active and gets the same tag: the tool name
            // plus the shared palette param. A click handler can then send any palette value
            // against that one param.
            palettes.forEach {
                it.updateState(isChanged = false, isActive = false)
                it.tag = Pair(toolModel.name, this)
            }
        }

        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1).run {
            // Palette 1 is marked active at bind time without calling the effect, so the effect is
            // not told of this initial choice.
            setActive(true)
            // In each palette handler the outer it is the clicked view and the inner it is the tag
            // Pair. The effect receives this palette's Palette value in place of a slider value.
            setOnClickListener {
                (it.tag as Pair<String, IntFilterParam>).let {
                    effect.onMultiProgressSelected(Palette.PALETTE1.value, it.component1(), it.component2())
                    // Exactly one circle ends up active after a click: the clicked one is set
                    // active and the other three are set inactive.
                    layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1).updateState(isActive = true)
                    listOf<ColorCircleView>(
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4)
                    ).forEach { it.updateState(isActive = false) }
                }
            }
        }
        // Same pattern as palette 1, sending PALETTE2's value and deactivating circles 1, 3 and 4.
        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2).run {
            setOnClickListener {
                (it.tag as Pair<String, IntFilterParam>).let {
                    effect.onMultiProgressSelected(Palette.PALETTE2.value, it.component1(), it.component2())
                    layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2).updateState(isActive = true)
                    listOf<ColorCircleView>(
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4)
                    ).forEach { it.updateState(isActive = false) }
                }
            }
        }
        // Same pattern, sending PALETTE3's value and deactivating circles 1, 2 and 4.
        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3).run {
            setOnClickListener {
                (it.tag as Pair<String, IntFilterParam>).let {
                    effect.onMultiProgressSelected(Palette.PALETTE3.value, it.component1(), it.component2())
                    layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3).updateState(isActive = true)
                    listOf<ColorCircleView>(
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4)
                    ).forEach { it.updateState(isActive = false) }
                }
            }
        }
        // Same pattern, sending PALETTE4's value and deactivating circles 1, 2 and 3.
        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4).run {
            setOnClickListener {
                (it.tag as Pair<String, IntFilterParam>).let {
                    effect.onMultiProgressSelected(Palette.PALETTE4.value, it.component1(), it.component2())
                    layout.findViewById<ColorCircleView>(ViewIds.glitchPalette4).updateState(isActive = true)
                    listOf<ColorCircleView>(
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette1),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette2),
                        layout.findViewById<ColorCircleView>(ViewIds.glitchPalette3)
                    ).forEach { it.updateState(isActive = false) }
                }
            }
        }

        // The drawing tool is started only after calcImageBounds hands back the image bounds.
        // Their width() and height() go to the effect, with null as the third argument.
        layout.findViewById<ImageView>(ViewIds.brushEraser).setOnClickListener {
            (fxView as FxFeatureViewImpl).calcImageBounds { effect.onDrawingToolSelected(it.width(), it.height(), null) }
        }
    }

    /**
     * A null argument skips its setter, so updateState(isActive = true) changes only the active
     * state and leaves the changed state as it was.
     */
    private fun ColorCircleView.updateState(isChanged: Boolean? = null, isActive: Boolean? = null) {
        isChanged?.let { changed ->
            setChanged(changed)
        }

        isActive?.let { active ->
            setActive(active)
        }
    }
}
