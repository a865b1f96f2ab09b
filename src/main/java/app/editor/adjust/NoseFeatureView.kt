/*
 * A panel for a nose-reshaping tool, built on BeautyFeatureView, that holds five mode buttons, a
 * slider, undo/redo controls and an image view of the original picture. The block given to hide
 * restores the full-size original, rebinds each mode's label and icon, attaches click and slider
 * listeners, and sets the slider from the tool model's first parameter. requestPreview runs that
 * setup first, then waits for layout to pick a preview bitmap, scaled down if needed, and hands it
 * to the caller. Mode selection clears every icon tint before tinting one, and tooltips wait for
 * layout if the view is not yet measured.
 */
package app.editor.adjust

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.core.view.ViewCompat
import app.common.base.NoseMode
import app.editor.R
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView
import editor.view.EditorView
import editor.view.ToolTipMenu
import kotlinx.android.synthetic.main.layout_nose_tool.view.*

class NoseFeatureView(
        @JvmField val noseFeature: NoseToolFeature,
        context: Context,
        private val toolModel: ToolModel,
        editorView: EditorView,
        private val originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon), AdjustCallback {

    override val layoutId: Int get() = R.layout.layout_nose_tool

    override val toolContainerId: Int get() = R.id.noseToolContainer

    override val horizontalMargin: Int get() = 0

    fun updateUndoRedo(undoCount: Int, redoCount: Int) {
        view.noseUndoRedoControl.setUndoCount(undoCount)
        view.noseUndoRedoControl.setRedoCount(redoCount)
    }

    fun updateSlider(progress: Int) {
        // The slider's raw position is the signed progress shifted by its mid value, so progress
        // -10 with a mid of 50 puts the thumb at 40, while the label shows "-10".
        view.noseSlider.multiSlider.setProgress(progress + view.noseSlider.multiSlider.mid, false)
        view.noseSlider.multiSliderToolValue.text = progress.toString()
    }

    fun updateImage(bitmap: Bitmap, bounds: RectF) {
        val zoomView = view.findViewById<ZoomView>(R.id.zoomView)
        super.zoomTo(zoomView, bitmap, bounds)
    }

    fun commit(callback: () -> Unit) {
        // This has the same effect as show, since the override only forwards to the base class.
        super.show(callback)
    }

    fun setOriginalImage(bitmap: Bitmap?) {
        view.originalView.setImageBitmap(bitmap)
    }

    fun selectCurrentMode(mode: NoseMode) {
        // Clearing every tint first leaves exactly one mode icon highlighted after each call.
        resetIconTints()
        val noseModeId = when(mode){
            NoseMode.SIZE -> R.id.noseSize
            NoseMode.WIDTH -> R.id.noseWidth
            NoseMode.NARROWLY -> R.id.noseNarrowly
            NoseMode.RAISE ->  R.id.noseRaise
            NoseMode.TIP -> R.id.noseTip
        }
        val selectedViewId = view.findViewById<View>(noseModeId)
        val icon = selectedViewId.icon
        icon.drawable.setTint(getColor(selectedViewId.context, R.attr.colorAccent))
    }

    override fun show(callback: () -> Unit) {
        super.show(callback)
    }

    fun whenLaidOut(callback: (Bitmap) -> Unit) {
        if (view.isLaidOut) {
            preparePreviewImage(callback)
        } else {
            // Deferring to the view's message queue means calcImageBounds runs after the view has
            // been measured rather than on zero-size bounds.
            view.post(object : Runnable {
                override fun run() {
                    preparePreviewImage(callback)
                }
            })
        }
    }

    private fun preparePreviewImage(callback: (Bitmap) -> Unit) {
        val originalImageScreenBounds = calcImageBounds(originalBitmap)
        // Use a smaller copy when the image is shown at less than half of its width
        val previewOriginal = if (originalImageScreenBounds.width() * 2 > originalBitmap.width) {
            originalBitmap
        } else {
            // A 3000 px wide bitmap shown 1200 px wide gives 2400, which is not above 3000, so it
            // is scaled to 2000 px wide; an exact half also takes this branch.
            Bitmap.createScaledBitmap(
                    originalBitmap,
                    (originalBitmap.width / 1.5f).toInt(),
                    (originalBitmap.height / 1.5f).toInt(),
                    true
            )
        }
        view.originalView.setImageBitmap(previewOriginal)
        // The caller gets the same bitmap the original view now shows, whether the source or the
        // scaled copy.
        callback(previewOriginal)
    }

    override fun hide(callback: () -> Unit) {
        super.hide {
            // This replaces any scaled preview set by preparePreviewImage with the full-size
            // source.
            view.originalView.setImageBitmap(originalBitmap)
            callback()
            view.noseSize.text.bindLabel(context, R.string.label_beauty_tool_nose_resize, this)
            view.noseWidth.text.bindLabel(context, R.string.label_beauty_tool_nose_width, this)
            view.noseNarrowly.text.bindLabel(context, R.string.label_beauty_tool_nose_narrowly, this)
            view.noseRaise.text.bindLabel(context, R.string.label_beauty_tool_nose_raise, this)
            view.noseTip.text.bindLabel(context, R.string.label_beauty_tool_nose_tip_resize, this)
            view.noseSize.icon.bindIcon(context, R.drawable.ic_nose_size, this)
            view.noseWidth.icon.bindIcon(context, R.drawable.ic_nose_width, this)
            view.noseNarrowly.icon.bindIcon(context, R.drawable.ic_nose_narrowly, this)
            view.noseRaise.icon.bindIcon(context, R.drawable.ic_nose_raise, this)
            view.noseTip.icon.bindIcon(context, R.drawable.ic_face_nose_tip, this)

            // The size entry starts with the accent tint, the same tint selectCurrentMode gives a
            // chosen mode.
            view.noseSize.icon.drawable.setTint(getColor(context, R.attr.colorAccent))
            view.noseSize.setOnClickListener(ShowIconClickListener(this))
            view.noseWidth.setOnClickListener(HideIconClickListener(this))
            view.noseNarrowly.setOnClickListener(ApplyIconClickListener(this))
            view.noseRaise.setOnClickListener(CancelIconClickListener(this))
            view.noseTip.setOnClickListener(ResetIconClickListener(this))


            // These casts throw if the tool model is not a FilterToolModel or its first parameter
            // is not an AdjustableFilterParam, and indexing throws if params is empty.
            val filterToolModel = toolModel as FilterToolModel
            val param = filterToolModel.params[0] as AdjustableFilterParam

            view.noseSlider.multiSlider.also { slider ->
                slider.setProgress(param.toSliderProgress(slider))
                view.noseSlider.multiSliderToolName.text = param.title
                // The value label starts from the parameter's default, truncated to an integer,
                // not from the slider's current position.
                view.noseSlider.multiSliderToolValue.text = param.default.toInt().toString()
                slider.setOnProgressChangeListener(NoseSliderListener(this, param))
            }

            view.noseUndoRedoControl.undo.setOnClickListener(UndoClickListener(this))
            view.noseUndoRedoControl.redo.setOnClickListener(RedoClickListener(this))

        }
    }

    fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        view.let {
            // The tooltip is shown at once only when the view is laid out and has no layout
            // pending; otherwise it waits for the next layout change.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                val toolTipMenu = ToolTipMenu(context)
                toolTipMenu.showToolTip(
                        anchor = it.noseSliderContainer,
                        arrowPosition = ToolTipMenu.ArrowPosition.BOTTOM,
                        toolTip = toolTip
                )
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing the listener first makes the tooltip appear once, not on every
                        // later layout change.
                        v.removeOnLayoutChangeListener(this)
                        val toolTipMenu = ToolTipMenu(context)
                        toolTipMenu.showToolTip(
                                anchor = view.noseSliderContainer,
                                arrowPosition = ToolTipMenu.ArrowPosition.BOTTOM,
                                toolTip = toolTip
                        )
                    }
                })
            }
        }
    }

    fun resetIconTints() {
        view.noseSize.icon.drawable.setTintList(null)
        view.noseWidth.icon.drawable.setTintList(null)
        view.noseNarrowly.icon.drawable.setTintList(null)
        view.noseRaise.icon.drawable.setTintList(null)
        view.noseTip.icon.drawable.setTintList(null)
    }

    // The names the nose tool's steps call the panel's parts by.
    /** Brings the panel in and, once it is laid out, hands [callback] the picture to work on. */
    fun requestPreview(callback: (Bitmap) -> Unit) = hide { whenLaidOut(callback) }

    fun showFaceSelector(image: Bitmap, faces: List<List<FaceLandmarks>>, callback: (index: Int) -> Unit) =
            setupDalroRia(image, faces, callback)

    fun setSliderValue(progress: Int) = updateSlider(progress)

    fun zoomToFace(bitmap: Bitmap, bounds: RectF) = updateImage(bitmap, bounds)

    fun showTip(toolTip: ToolTipsManager.ToolTip) = showToolTip(toolTip)

    // Forwards to selectCurrentMode, so every mode icon loses its tint and only the one for mode
    // gets the accent color.
    fun selectNoseMode(mode: NoseMode) = selectCurrentMode(mode)
}
