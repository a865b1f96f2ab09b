/*
 * Drives the on-screen controls of an eye-adjustment beauty tool. It shows the image, six mode
 * buttons, one slider, undo/redo controls and a zoom view. EyesFeatureView implements
 * EyesFeatureHost, and the click and slider listeners it creates in open receive this view. They
 * can then call back into selectCurrentMode, updateSlider, updateImage and updateUndoRedo. open
 * must run first, because the buttons, slider and undo/redo controls get their labels, icons and
 * listeners only inside its completion block. setupPreviewImage picks the bitmap used for previews
 * and reports it through a callback.
 */
package app.editor.adjust.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.common.base.EyesMode
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.BeautyFeatureView
import app.editor.adjust.toSliderProgress
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import editor.view.ToolTipMenu
import com.norrebex.gradient.photo.editor.view.UndoRedoView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView

class EyesFeatureView(
    @JvmField val eyesFeature: EyesFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    private val originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon), EyesFeatureHost {

    /**
     * Every findViewById lookup in this class assumes that its id exists inside this layout; a
     * missing id returns null and fails at the call site.
     */
    override val layoutId: Int
        get() = R.layout.layout_eyes_tool

    override val toolContainerId: Int
        get() = R.id.eyesToolContainer

    override val horizontalMargin = 0

    /**
     * The tip is deferred with doOnLayout so that the slider container it points at has a measured
     * size and position before the menu anchors to it.
     */
    override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        view.doOnLayout {
            ToolTipMenu(context).showToolTip(
                view.findViewById<FrameLayout>(R.id.eyesSliderContainer),
                ToolTipMenu.ArrowPosition.BOTTOM,
                toolTip
            )
        }
    }

    /**
     * Both counts are written on every call; the lookup is repeated rather than cached, so it
     * always hits the current view tree.
     */
    override fun updateUndoRedo(undoCount: Int, redoCount: Int) {
        view.findViewById<UndoRedoView>(R.id.eyesUndoRedoControl).setUndoCount(undoCount)
        view.findViewById<UndoRedoView>(R.id.eyesUndoRedoControl).setRedoCount(redoCount)
    }

    /**
     * Only the target ZoomView is looked up here; drawing the bitmap region given by bounds is
     * left to the base class show.
     */
    override fun zoomView(bitmap: Bitmap, bounds: RectF) {
        val zoomView = view.findViewById<ZoomView>(R.id.zoomView)
        super.show(zoomView, bitmap, bounds)
    }

    /**
     * Applying does nothing beyond the base close, so any result must already be committed by the
     * time this is called.
     */
    override fun apply(callback: () -> Unit) {
        super.close(callback)
    }

    /**
     * The chosen bitmap goes both into originalView and to the callback, so later processing works
     * on exactly what is displayed. For example, with a 3000 px wide bitmap shown 1000 px wide,
     * 2000 > 3000 is false, so a 2000 px wide copy is made. Shown 1600 px wide, 3200 > 3000 holds,
     * so the original is kept.
     */
    private fun preparePreviewImage(callback: (bitmap: Bitmap) -> Unit) {
        val bounds = calcImageBounds(originalBitmap)
        val scale = 1.5f
        // A downscaled copy is used when the image is shown at half its width or less
        val initialImage = if (bounds.width() * 2 > originalBitmap.width) {
            originalBitmap
        } else {
            Bitmap.createScaledBitmap(originalBitmap, (originalBitmap.width / scale).toInt(), (originalBitmap.height / scale).toInt(), true)
        }

        view.findViewById<ImageView>(R.id.originalView).setImageBitmap(initialImage)

        callback(initialImage)
    }

    /**
     * Clearing every icon tint first keeps exactly one button highlighted. The when is used as an
     * expression, so it must cover every EyesMode value or it will not compile.
     */
    override fun selectCurrentMode(mode: EyesMode) {
        setInactiveBtn()

        val modeView: View = when (mode) {
            EyesMode.RESIZE -> view.findViewById<View>(R.id.eyesResize)
            EyesMode.TRANSLATE_X -> view.findViewById<View>(R.id.eyesTranslateX)
            EyesMode.TRANSLATE_Y -> view.findViewById<View>(R.id.eyesTranslateY)
            EyesMode.WIDTH -> view.findViewById<View>(R.id.eyesWidth)
            EyesMode.HEIGHT -> view.findViewById<View>(R.id.eyesHeight)
            EyesMode.TILT -> view.findViewById<View>(R.id.eyesTilt)
        }

        modeView.findViewById<ImageView>(R.id.icon).drawable
            .setTint(modeView.context.resolveColor(R.attr.colorAccent))
    }

    /**
     * progress is a signed offset from the slider's centre, so mid is added before it reaches the
     * slider; with mid at 50, a progress of -10 places the thumb at 40. The label shows the signed
     * value.
     */
    override fun updateSlider(progress: Int) {
        view.findViewById<View>(R.id.eyesSlider).apply {
            findViewById<SimpleSliderView>(R.id.multiSlider).run { setProgress(progress + mid, false) }
            findViewById<TextView>(R.id.multiSliderToolValue).text = progress.toString()
        }
    }

    /**
     * A null bitmap clears the image view.
     */
    override fun updateImage(bitmap: Bitmap?) {
        view.findViewById<ImageView>(R.id.originalView).setImageBitmap(bitmap)
    }

    /**
     * Everything is wired inside the base open's completion block, and callback runs last, so the
     * caller sees a fully set-up view.
     */
    override fun open(callback: () -> Unit) {
        super.open {
            view.findViewById<ImageView>(R.id.originalView).setImageBitmap(originalBitmap)
            view.findViewById<View>(R.id.eyesResize).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_size)
            }
            view.findViewById<View>(R.id.eyesTranslateX).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_translate_x)
            }
            view.findViewById<View>(R.id.eyesTranslateY).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_translate_y)
            }
            view.findViewById<View>(R.id.eyesWidth).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_width)
            }
            view.findViewById<View>(R.id.eyesHeight).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_height)
            }
            view.findViewById<View>(R.id.eyesTilt).apply {
                findViewById<TextView>(R.id.text).text = this@EyesFeatureView.context.getString(R.string.label_beauty_tool_eye_tilt)
            }
            view.findViewById<View>(R.id.eyesResize)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable(this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_size)) }

            view.findViewById<View>(R.id.eyesTranslateX)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable((this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_transl_x))) }

            view.findViewById<View>(R.id.eyesTranslateY)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable((this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_transl_y))) }

            view.findViewById<View>(R.id.eyesWidth)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable((this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_width))) }

            view.findViewById<View>(R.id.eyesHeight)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable((this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_height))) }

            view.findViewById<View>(R.id.eyesTilt)
                .apply { findViewById<ImageView>(R.id.icon).setImageDrawable((this@EyesFeatureView.context.getDrawable(R.drawable.ic_eyes_tilt))) }

            // Resize is tinted as the initial selection without calling setInactiveBtn, since no
            // other button has a tint yet.
            view.findViewById<View>(R.id.eyesResize).findViewById<ImageView>(R.id.icon).drawable
                .setTint(context.resolveColor(R.attr.colorAccent))

            view.findViewById<View>(R.id.eyesResize).setOnClickListener(FirstToolClickListener(this))

            view.findViewById<View>(R.id.eyesTranslateX).setOnClickListener(SecondToolClickListener(this))
            view.findViewById<View>(R.id.eyesTranslateY).setOnClickListener(ThirdToolClickListener(this))
            view.findViewById<View>(R.id.eyesWidth).setOnClickListener(FourthToolClickListener(this))
            view.findViewById<View>(R.id.eyesHeight).setOnClickListener(FifthToolClickListener(this))
            view.findViewById<View>(R.id.eyesTilt).setOnClickListener(SixthToolClickListener(this))

            // This throws if toolModel is not a FilterToolModel, if its params list is empty, or
            // if the first entry is not an AdjustableFilterParam.
            val faceSize = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam
            view.findViewById<View>(R.id.eyesSlider).apply {
                findViewById<SimpleSliderView>(R.id.multiSlider).run { setProgress(faceSize.toSliderProgress(this)) }
                findViewById<TextView>(R.id.multiSliderToolName).text = faceSize.name
                // The value label starts from the parameter's default, truncated to an Int, while
                // the thumb position comes from toSliderProgress.
                findViewById<TextView>(R.id.multiSliderToolValue).text = faceSize.default.toInt().toString()
                findViewById<SimpleSliderView>(R.id.multiSlider).setOnProgressChangeListener(
                    SliderValueListener(
                        this@EyesFeatureView,
                        faceSize
                    )
                )
            }

            view.findViewById<UndoRedoView>(R.id.eyesUndoRedoControl).findChildView(R.id.undo).setOnClickListener(UndoClickListener(this))
            view.findViewById<UndoRedoView>(R.id.eyesUndoRedoControl).findChildView(R.id.redo).setOnClickListener(RedoClickListener(this))

            callback()
        }
    }

    /**
     * If the view is not laid out yet, calcImageBounds would measure an unsized view. The work is
     * therefore posted to the view's queue so that it runs after the pending layout pass.
     */
    override fun setupPreviewImage(callback: (bitmap: Bitmap) -> Unit) {
        if (view.isLaidOut) {
            preparePreviewImage(callback)
        } else {
            view.post {
                preparePreviewImage(callback)
            }
        }
    }

    /**
     * Closing only passes through to the base class.
     */
    override fun close(callback: () -> Unit) {
        super.close(callback)
    }

    /**
     * setTintList(null) removes any tint on each of the six icons, which returns them to their
     * unselected look. selectCurrentMode relies on this before it highlights one button.
     */
    fun setInactiveBtn() {
        view.findViewById<View>(R.id.eyesResize).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
        view.findViewById<View>(R.id.eyesTranslateX).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
        view.findViewById<View>(R.id.eyesTranslateY).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
        view.findViewById<View>(R.id.eyesWidth).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
        view.findViewById<View>(R.id.eyesHeight).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
        view.findViewById<View>(R.id.eyesTilt).findViewById<ImageView>(R.id.icon).drawable.setTintList(null)
    }

    /** apply under the apply step's name. */
    fun close4(callback: () -> Unit) = apply(callback)
}
