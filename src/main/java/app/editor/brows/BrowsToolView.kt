/*
 * Runs the eyebrow adjustment tool's screen. open fills five mode buttons with labels and icons,
 * then hands this view to click, slider and undo/redo listener objects before calling its
 * callback. Callers then push state back through the ToolViewContract methods: which mode is
 * tinted, the slider value, undo/redo counts, the zoomed preview and the original image. The
 * slider's progress is always the value plus the slider's mid, so a value of zero sits at mid.
 */
package app.editor.brows

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.common.base.BrowsMode
import app.res.string.ColorRes
import app.res.string.DrawableRes
import app.res.string.Layouts
import app.res.string.StringIds
import app.res.string.ViewIds
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import editor.view.ToolTipMenu
import app.util.getColorCompat
import app.util.nonNull
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import kotlinx.android.synthetic.main.layout_brows_tool.view.*

class BrowsToolView(
        @JvmField val browsFeature: BrowsFeature,
        context : Context,
        private val toolModel: ToolModel,
        editorView: EditorView,
        @JvmField val originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon), ToolViewContract {

    override val toolContainerId: Int
        get() = ViewIds.browsToolContainer

    override val layoutId: Int
        get() = Layouts.layout_brows_tool

    override val horizontalMargin: Int
        get() = 0

    // If the view is already laid out with no layout pending, the tip is shown at once. Otherwise
    // it is deferred to the next layout change.
    override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        // The tool tip is anchored to the slider container, so it waits for the layout pass
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            ToolTipMenu(context.nonNull())
                .showToolTip(view.findViewById<FrameLayout>(ViewIds.browsSliderContainer), ToolTipMenu.ArrowPosition.BOTTOM, toolTip)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes it one-shot, so later layout changes don't
                    // show the tip again.
                    v.removeOnLayoutChangeListener(this)
                    ToolTipMenu(context.nonNull())
                            .showToolTip(view.findViewById<FrameLayout>(ViewIds.browsSliderContainer), ToolTipMenu.ArrowPosition.BOTTOM, toolTip)
                }
            })
        }
    }

    // Both counts go straight to the shared undo/redo control. Nothing is clamped or checked here.
    override fun updateUndoRedo(undo: Int, redo: Int) {
        view.browsUndoRedoControl.setUndoCount(undo)
        view.browsUndoRedoControl.setRedoCount(redo)
    }

    // Delegates to the base class zoomTo, using this layout's zoomView as the target.
    override fun updatePreview(alteredBitmap: Bitmap, appliedToBounds: RectF) {
        super.zoomTo(view.zoomView, alteredBitmap, appliedToBounds)
    }

    override fun close(callback: () -> Unit) {
        super.close(callback)
    }

    // Clearing every tint first leaves only the chosen button tinted. The when has no else, so it
    // must cover every BrowsMode.
    override fun selectCurrentMode(browsMode: BrowsMode) {
        resetIconTints()
        val button = when (browsMode) {
            BrowsMode.SHAPE -> view.browsShape
            BrowsMode.TILT -> view.browsTilt
            BrowsMode.RAISE -> view.browsRaise
            BrowsMode.LIFT -> view.browsLift
            BrowsMode.THICK -> view.browsThick
        }
        val dr = button.icon.drawable
        dr.setTint(button.context.getColorCompat(ColorRes.colorAccent))
    }

    // Converts the value to slider progress by adding mid, while the label shows the raw value. If
    // mid were 50, a value of -10 gives progress 40 and the label "-10".
    override fun updateSlider(value: Int) {
        view.browsSlider.multiSlider.run { setProgress(value + mid, false) }
        view.browsSlider.multiSliderToolValue.text = value.toString()
    }

    // A null image is passed through and clears the original view.
    override fun showOriginalImage(image: Bitmap?) {
        view.originalView.setImageBitmap(image)
    }

    // Runs the same base close as close does. No result is committed in this method.
    override fun apply(callback: () -> Unit) {
        super.close(callback)
    }

    // All setup runs inside the base open block, and the caller's callback runs only after every
    // listener is attached.
    override fun open(callback: () -> Unit) {
        super.open {
            view.originalView.setImageBitmap(originalBitmap)
            view.browsThick.text.text = context.getString(StringIds.label_beauty_tool_brows_thick)
            view.browsLift.text.text = context.getString(StringIds.label_beauty_tool_brows_lift)
            view.browsShape.text.text = context.getString(StringIds.label_beauty_tool_brows_shape)
            view.browsTilt.text.text = context.getString(StringIds.label_beauty_tool_brows_tilt)
            view.browsRaise.text.text = context.getString(StringIds.label_beauty_tool_brows_raise)

            view.browsThick.icon.setImageDrawable(context.getDrawable(DrawableRes.ic_brows_thick))
            view.browsLift.icon.setImageDrawable(context.getDrawable(DrawableRes.ic_brows_lift))
            view.browsShape.icon.setImageDrawable(context.getDrawable(DrawableRes.ic_brows_shape))
            view.browsTilt.icon.setImageDrawable(context.getDrawable(DrawableRes.ic_brows_tilt))
            view.browsRaise.icon.setImageDrawable(context.getDrawable(DrawableRes.ic_brows_raise))

            // Only Thick is tinted at open, and it uses colorAccent, the same colour that
            // selectCurrentMode tints with.
            view.browsThick.icon.drawable.setTint(context.getColorCompat(ColorRes.colorAccent))

            // Each listener gets this view so it can call back into the contract methods.
            view.browsThick.setOnClickListener(ThickToolClickListener(this))
            view.browsLift.setOnClickListener(LiftToolClickListener(this))
            view.browsShape.setOnClickListener(ShapeToolClickListener(this))
            view.browsTilt.setOnClickListener(TiltToolClickListener(this))
            view.browsRaise.setOnClickListener(RaiseToolClickListener(this))

            // Assumes the model is a FilterToolModel whose first param is adjustable. Any other
            // model, or an empty params, throws here.
            val param: AdjustableFilterParam = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam

            view.browsSlider.multiSlider.apply {
                // The from, to and default values are truncated to Int. For example, a default of
                // 0 puts progress at mid and the label at "0".
                setValueRange(param.from.toInt(), param.to.toInt())
                setProgress(param.default.toInt() + mid, false)
            }
            view.browsSlider.multiSliderToolName.text = param.title
            view.browsSlider.multiSliderToolValue.text = param.default.toInt().toString()
            // The listener gets the same param, so it works against the range set above.
            view.browsSlider.multiSlider.setOnProgressChangeListener(ToolSliderListener(this, param))

            // The undo and redo targets are looked up by id inside the undo/redo control.
            view.browsUndoRedoControl.findViewById<ConstraintLayout>(ViewIds.undo).setOnClickListener(UndoClickListener(this))
            view.browsUndoRedoControl.findViewById<ConstraintLayout>(ViewIds.redo).setOnClickListener(RedoClickListener(this))

            callback()
        }
    }

    // Passing null to setTintList removes any tint from each icon drawable.
    fun resetIconTints() {
        with(view.browsThick) {
            icon.drawable.setTintList(null)
        }
        with(view.browsLift) {
            icon.drawable.setTintList(null)
        }
        with(view.browsShape) {
            icon.drawable.setTintList(null)
        }
        with(view.browsTilt) {
            icon.drawable.setTintList(null)
        }
        with(view.browsRaise) {
            icon.drawable.setTintList(null)
        }
    }

}
