/*
 * Runs the waist-reshape panel. On open it shows the original bitmap, then places a resizable band
 * control over the photo and wires a slider, undo/redo buttons and a reset button to listener
 * objects. Every drag, rotate or resize of the band clears the slider and sends the band's
 * geometry to the reshape tool. The tool reports back through the overridden callbacks to swap the
 * shown bitmap, toggle the loader and set the step counts. Any code that measures views waits
 * until the view has been laid out.
 */
package app.editor.waist

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FeatureView
import app.editor.model.BlendParam
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import editor.view.EditorView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.UndoRedoView
import app.blend.Sticker2
import com.norrebex.gradient.photo.editor.feature.waist.WaistControlView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

class WaistFeatureView(
    private val waistFeature: ReshapeTool,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    @JvmField val originalBitmap: Bitmap
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), WaistViewCallbacks {

    /**
     * Half the spare height of the image view around the fitted photo rectangle, set in
     * setupWaistControlView; for example, a view 1200 high holding an 800-high rectangle gives
     * 200.
     */
    @JvmField var topDiffBetweenViewAndImage = 0F
    @JvmField var leftDiffBetweenViewAndImage = 0F

    /** The tool, under the name the panel's listeners read. */
    @JvmField val reshapeTool = waistFeature

    override val layoutId: Int
        get() = R.layout.layout_waist_tool

    override val toolContainerId: Int
        get() = R.id.waistToolContainer

    override val horizontalMargin: Int
        get() = 0

    /**
     * The slider runs from zero, so every value is shifted by param.min; for min -50, mid 0,
     * default 0 and max 50, the slider gets max 100, mid 50 and value 50. The label still shows
     * the unshifted default.
     */
    private fun setupReshapeSlider() {
        val param: AdjustableFilterParam =
            (toolModel as FilterToolModel).params[0] as AdjustableFilterParam
        val slider = view.findViewById<View>(R.id.waistSlider).findViewById<SimpleSliderView>(R.id.multiSlider)
        slider.max = param.max - param.min
        slider.setMid(param.mid - param.min)
        slider.setValue(param.default - param.min)
        view.findViewById<View>(R.id.waistSlider).findViewById<TextView>(R.id.multiSliderToolName)
            .text = param.title
        view.findViewById<View>(R.id.waistSlider).findViewById<TextView>(R.id.multiSliderToolValue)
            .text = param.default.toInt().toString()
        // The listener gets the param as well, so it can map slider positions back into the
        // param's own range.
        slider.setOnProgressChangeListener(WaistSliderListener(this, param))
    }

    private fun setupUndoRedoButtons() {
        view.findViewById<UndoRedoView>(R.id.waistUndoRedoControl).apply {
            findCachedViewById(R.id.undo).setOnClickListener(UndoClickListener(this@WaistFeatureView))
            findCachedViewById(R.id.redo).setOnClickListener(RedoClickListener(this@WaistFeatureView))
        }
    }

    private fun setupResetButton() {
        view.findViewById<Button>(R.id.waistResetBtn).setOnClickListener(ResetClickListener(this))
    }

    /**
     * Puts the thumb back at the slider's stored mid and writes 0 into the value label directly.
     */
    private fun resetSlider() {
        view
            .findViewById<View>(R.id.waistSlider)
            .findViewById<SimpleSliderView>(R.id.multiSlider).let { it.setValue(it.mid, false) }
        view
            .findViewById<View>(R.id.waistSlider)
            .findViewById<TextView>(R.id.multiSliderToolValue)
            .text = "0"
    }

    /**
     * The fields of handlesDefaultParam are read as the band's start position (defaultValue),
     * rotation (step), scale (value) and size limits (minimum, maximum).
     */
    private fun setupWaistControlView() {
        val handlesDefaultParam = BlendParam(
            defaultValue = 0.0f,
            minimum = 0.0f,
            maximum = 0.4f,
            step = 0.0f,
            value = 1.0f
        )
        val clipRect = calcImageBounds(originalBitmap)
        val imageView = view.findViewById<ImageView>(R.id.originalView)
        // These offsets are only meaningful after layout, because the image view's width and
        // height are 0 before it; prepareWaistControlView makes sure of that order.
        topDiffBetweenViewAndImage = (imageView.height - clipRect.height()) / 2f
        leftDiffBetweenViewAndImage = (imageView.width - clipRect.width()) / 2f
        val rootContext = view.context
        view.findViewById<WaistControlView>(R.id.waistControlView).apply {
            setClipRectangle(clipRect)
            a()
            setStickerLayoutListener(stickerLayoutListener)
            setHideControls(false)
            setLock(false)
            a(
                CropResizeHandles(
                    context = rootContext,
                    positionX = handlesDefaultParam.defaultValue,
                    positionY = handlesDefaultParam.defaultValue,
                    rotation = handlesDefaultParam.step,
                    scaleX = handlesDefaultParam.value,
                    allowScaleModification = true,
                    stickerEdgeRect = clipRect
                ).apply {
                    // The handles size the band within minimum..maximum of the photo each way from
                    // its centre; it starts at the largest.
                    minSize = handlesDefaultParam.minimum
                    maxSize = handlesDefaultParam.maximum
                    widthScale = maxSize
                    heightScale = maxSize
                },
                true
            )
        }
    }

    /**
     * Each callback that carries a sticker goes through updateSticker, except the single-argument
     * a, which ignores it.
     */
    private val stickerLayoutListener = object : WaistControlView.StickerListener {
        override fun b(sticker: Sticker2) {
            updateSticker(sticker)
        }

        override fun a(sticker: Sticker2, deltaX: Float, deltaY: Float) {
            updateSticker(sticker)
        }

        override fun a(sticker: Sticker2, angle: Float) {
            updateSticker(sticker)
        }

        override fun d(sticker: Sticker2) {
            updateSticker(sticker)
        }

        override fun c(sticker: Sticker2) {
            updateSticker(sticker)
        }

        override fun e(sticker: Sticker2) {
            updateSticker(sticker)
        }

        override fun a(sticker: Sticker2) {

        }

        // Resets the slider and passes the control's current geometry to the feature.
        private fun updateSticker(sticker: Sticker2) {
            resetSlider()
            // The third value is passed negated.
            waistFeature.updateCurrentStickerParams(
                sticker.i(),
                sticker.h(),
                -sticker.g(),
                sticker.r(),
                sticker.s()
            )
        }
    }

    override fun close(callback: () -> Unit) {
        super.close(callback)
    }

    /**
     * The bitmap is set and the caller's callback runs before the control, slider and buttons are
     * set up, so these listeners are installed again on every open.
     */
    override fun open(callback: () -> Unit) {
        super.open {
            view.findViewById<ImageView>(R.id.originalView).setImageBitmap(originalBitmap)
            callback.invoke()
            prepareWaistControlView()
            setupReshapeSlider()
            setupUndoRedoButtons()
            setupResetButton()
        }
    }

    /**
     * Runs setup at once if the view is already laid out; otherwise it posts setup to the view's
     * message queue, so calcImageBounds and the offsets are not taken from unmeasured views.
     */
    private fun prepareWaistControlView() {
        if (view.isLaidOut) {
            setupWaistControlView()
        } else {
            view.post {
                setupWaistControlView()
            }
        }
    }

    /**
     * Rebuilds the band control with fresh handles and clears the slider before showing the new
     * bitmap, so the band, the slider and the image stay consistent after an undo, redo or reset.
     */
    override fun updateImageAndSlider(bitmap: Bitmap) {
        prepareWaistControlView()

        resetSlider()

        updateImage(bitmap)
    }

    override fun updateImage(bitmap: Bitmap) {
        view.findViewById<ImageView>(R.id.originalView).setImageBitmap(bitmap)
    }

    override fun showLoader(isShow: Boolean) {
        view.findViewById<ConstraintLayout>(R.id.waistProgressBar).visibility = if (isShow)
            View.VISIBLE else View.INVISIBLE
    }

    /**
     * Uses the same layout guard as prepareWaistControlView, because the scaled size depends on
     * the measured image area.
     */
    override fun setupPreviewImage(callback: (Bitmap) -> Unit) {
        if (view.isLaidOut) {
            preparePreviewImage(callback)
        } else {
            view.post {
                preparePreviewImage(callback)
            }
        }
    }

    /**
     * Scales the original to the rectangle that calcImageBounds returns, so the preview bitmap's
     * pixels match the photo's on-screen size; for example, a 4000x3000 original inside a 1000x750
     * rectangle becomes a 1000x750 bitmap that is also handed to the callback.
     */
    private fun preparePreviewImage(callback: (Bitmap) -> Unit) {
        val clipRect = calcImageBounds(originalBitmap)
        val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, clipRect.width(), clipRect.height(), true)
        view.findViewById<ImageView>(R.id.originalView).setImageBitmap(resizedBitmap)
        callback.invoke(resizedBitmap)
    }

    /**
     * Applying closes the panel through FeatureView's close with the caller's callback, just as
     * close does.
     */
    override fun apply(callback: () -> Unit) {
        super.close(callback)
    }

    /**
     * Both counts go straight to the undo/redo view, which decides how to show them.
     */
    override fun updateUndoRedo(undoCount: Int, redoCount: Int) {
        view.findViewById<UndoRedoView>(R.id.waistUndoRedoControl).apply {
            setUndoCount(undoCount)
            setRedoCount(redoCount)
        }
    }

    /** The names the panel's listeners show the preview, the loader and the step counts by. */
    fun showPreview(bitmap: Bitmap) = updateImage(bitmap)

    fun showResult(bitmap: Bitmap) = updateImage(bitmap)

    fun showProgress(isShow: Boolean) = showLoader(isShow)

    fun setUndoRedoCounts(undoCount: Int, redoCount: Int) = updateUndoRedo(undoCount, redoCount)

    /** The apply step's name for closing the panel. */
    fun closeWithCallback(callback: () -> Unit) = apply(callback)
}
