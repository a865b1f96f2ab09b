/*
 * Shows the lips editing panel and keeps it in step with the feature. open fills the three option
 * rows (size, height, width), the adjustment slider and the undo/redo control, and attaches
 * listener objects that each receive this view. The ILipsView overrides then update the panel
 * afterwards: they highlight one option, move the slider, set undo/redo counts, swap the preview
 * bitmap and show tooltips. Preview preparation and tooltips both wait for the panel to be laid
 * out, because they depend on measured sizes.
 */
package app.editor.lips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.UndoRedoView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView
import app.common.base.LipsMode
import app.editor.R
import app.editor.adjust.toSliderProgress
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import editor.view.ToolTipMenu
import g.k.a.e.e.s.f

/**
 * lipsFeature is a JVM field, so Java code reads it without a getter. toolModel must be a
 * FilterToolModel whose first param is an AdjustableFilterParam, because open casts it that way
 * and throws otherwise.
 */
class LipsFeatureView(
    @JvmField val lipsFeature: LipsFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon), ILipsView {

    /**
     * Full-resolution source for the preview; preparePreviewImage shows either this bitmap or a
     * half-size copy of it.
     */
    private val originalBitmap = originalBitmap

    override val layoutId = R.layout.layout_lips_tool
    override val toolContainerId = R.id.lipsToolContainer
    override val horizontalMargin = 0

    override fun close(callback: () -> Unit) {
        super.close(callback)
    }

    override fun open(callback: () -> Unit) {
        // The caller's callback runs before any labels, icons or listeners are set, so it sees the
        // panel still unfilled.
        super.open {
            callback()
            // The preview starts with the untouched bitmap; setupPreviewImage or updateImage may
            // replace it later.
            view.findViewById<ImageView>(R.id.originalView).setImageBitmap(originalBitmap)

            view.findViewById<View>(R.id.lipsSize).findViewById<TextView>(R.id.text).text =
                context.getString(R.string.label_beauty_tool_lips_size)

            view.findViewById<View>(R.id.lipsHeight).findViewById<TextView>(R.id.text).text =
                context.getString(R.string.label_beauty_tool_lips_height)

            view.findViewById<View>(R.id.lipsWidth).findViewById<TextView>(R.id.text).text =
                context.getString(R.string.label_beauty_tool_lips_width)

            view.findViewById<View>(R.id.lipsSize).findViewById<ImageView>(R.id.icon)
                .also {
                    it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lips_size))
                }

            view.findViewById<View>(R.id.lipsHeight).findViewById<ImageView>(R.id.icon)
                .also {
                    it.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_lips_height
                        )
                    )
                }

            view.findViewById<View>(R.id.lipsWidth).findViewById<ImageView>(R.id.icon)
                .also {
                    it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lips_width))
                }

            // Height is the option that starts highlighted: its icon gets the same accent tint
            // that selectCurrentMode gives the chosen option.
            view.findViewById<View>(R.id.lipsHeight).findViewById<ImageView>(R.id.icon)
                .also {
                    it.drawable.setTint(f.b(context, R.attr.colorAccent))
                }

            view.findViewById<View>(R.id.lipsSize)
                .setOnClickListener(SizeOptionClickListener(this@LipsFeatureView))
            view.findViewById<View>(R.id.lipsHeight)
                .setOnClickListener(HeightOptionClickListener(this@LipsFeatureView))
            view.findViewById<View>(R.id.lipsWidth)
                .setOnClickListener(WidthOptionClickListener(this@LipsFeatureView))

            // Only this first param drives the slider; both casts throw if the model or the param
            // has another type.
            val model = toolModel as FilterToolModel
            val param = model.params[0] as AdjustableFilterParam

            view.findViewById<View>(R.id.lipsSlider)
                .findViewById<SimpleSliderView>(R.id.multiSlider).also {
                    it.setProgress(param.toSliderProgress(it))
                }
            view.findViewById<View>(R.id.lipsSlider)
                .findViewById<TextView>(R.id.multiSliderToolName).also {
                    it.text = param.title
                }
            view.findViewById<View>(R.id.lipsSlider)
                .findViewById<TextView>(R.id.multiSliderToolValue).also {
                    // The value label starts at the param's default with any fractional part
                    // dropped, for example 12.7 reads "12".
                    it.text = param.default.toInt().toString()
                }

            // The slider listener gets both this view and the param, so slider moves can be tied
            // to that param.
            view.findViewById<View>(R.id.lipsSlider)
                .findViewById<SimpleSliderView>(R.id.multiSlider)
                .also {
                    it.setOnProgressChangeListener(
                        SliderChangeListener(
                            this@LipsFeatureView,
                            param
                        )
                    )
                }

            view.findViewById<UndoRedoView>(R.id.lipsUndoRedoControl)
                .findCachedViewById(R.id.undo).also {
                    it.setOnClickListener(UndoClickListener(this@LipsFeatureView))
                }

            view.findViewById<UndoRedoView>(R.id.lipsUndoRedoControl)
                .findCachedViewById(R.id.redo).also {
                    it.setOnClickListener(RedoClickListener(this@LipsFeatureView))
                }
        }
    }

    /**
     * Applying finishes through the base close, the same path close takes, and passes the callback
     * along.
     */
    override fun apply(callback: () -> Unit) {
        super.close(callback)
    }

    /**
     * Replaces the preview bitmap; the caller may pass null.
     */
    override fun updateImage(bitmap: Bitmap?) {
        view.findViewById<ImageView>(R.id.originalView).setImageBitmap(bitmap)
    }

    override fun setupPreviewImage(callback: (Bitmap) -> Unit) {

        // preparePreviewImage measures the displayed image, so before the first layout the work is
        // deferred with post to a later message on the view's thread.
        if (view.isLaidOut) {
            preparePreviewImage(callback)
        } else {
            view.post {
                preparePreviewImage(callback)
            }
        }
    }

    /**
     * The callback receives exactly the bitmap that the ImageView is given.
     */
    private fun preparePreviewImage(callback: (Bitmap) -> Unit) {
        var croppedBitmap: Bitmap? = null

        // A half-size copy is enough when the image is shown at less than half its width
        if (calcImageBounds(originalBitmap).width() * 2 > originalBitmap.width) {
            croppedBitmap = originalBitmap
        } else {
            // A filter value of false scales without bilinear filtering.
            croppedBitmap = Bitmap.createScaledBitmap(originalBitmap,
                (originalBitmap.width / 2.0f).toInt(),
                (originalBitmap.height / 2.0f).toInt(), false)
        }

        view.findViewById<ImageView>(R.id.originalView).also {
            it.setImageBitmap(croppedBitmap)
        }

        callback(croppedBitmap)
    }

    /**
     * All tints are cleared first so only the chosen option ends up highlighted. The when covers
     * every LipsMode, so it needs no else branch.
     */
    override fun selectCurrentMode(mode: LipsMode) {
        setInactiveBtn()
        val option = when (mode) {
            LipsMode.SIZE -> R.id.lipsSize
            LipsMode.HEIGHT -> R.id.lipsHeight
            LipsMode.WIDTH -> R.id.lipsWidth
        }
        view.findViewById<View>(option).also {
            it.findViewById<ImageView>(R.id.icon).also { icon ->
                icon.drawable.setTint(f.b(it.context, R.attr.colorAccent))
            }
        }
    }

    /**
     * progress is a signed offset from the slider's midpoint. With mid 50, a progress of -10 puts
     * the thumb at 40 while the label reads -10.
     */
    override fun updateSlider(progress: Int) {
        view.findViewById<View>(R.id.lipsSlider)
            .findViewById<SimpleSliderView>(R.id.multiSlider).also {
                it.setProgress(progress + it.mid, false)
            }
        view.findViewById<View>(R.id.lipsSlider)
            .findViewById<TextView>(R.id.multiSliderToolValue).also {
                it.text = progress.toString()
            }
    }

    override fun zoomView(bitmap: Bitmap, bounds: RectF) {
        val zoomView = view.findViewById<ZoomView>(R.id.zoomView)
        // The ZoomView comes from this panel's layout; the base show does the display work with
        // the given bitmap and bounds.
        super.show(zoomView, bitmap, bounds)
    }

    override fun updateUndoRedo(undoCount: Int, redoCount: Int) {
        view.findViewById<UndoRedoView>(R.id.lipsUndoRedoControl).also {
            it.setUndoCount(undoCount)
            it.setRedoCount(redoCount)
        }
    }

    override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        fun showTip() {
            ToolTipMenu(context).showToolTip(
                view.findViewById<FrameLayout>(R.id.lipsSliderContainer),
                ToolTipMenu.ArrowPosition.BOTTOM,
                toolTip
            )
        }

        // The tip is anchored to the slider container and needs that container's final position.
        // It is shown at once only if the panel is laid out and no new layout is pending;
        // otherwise it waits for the next layout change.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            showTip()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before showing the tip, so it fires once and
                    // later layouts do not show the tip again.
                    v.removeOnLayoutChangeListener(this)
                    showTip()
                }
            })
        }
    }

    /**
     * Removes the tint from all three option icons, leaving none highlighted; selectCurrentMode
     * and resetOptionIcons both build on this.
     */
    private fun setInactiveBtn() {
        view.findViewById<View>(R.id.lipsSize).also {
            it.findViewById<ImageView>(R.id.icon).also { icon ->
                icon.drawable.setTintList(null)
            }
        }
        view.findViewById<View>(R.id.lipsHeight).also {
            it.findViewById<ImageView>(R.id.icon).also { icon ->
                icon.drawable.setTintList(null)
            }
        }
        view.findViewById<View>(R.id.lipsWidth).also {
            it.findViewById<ImageView>(R.id.icon).also { icon ->
                icon.drawable.setTintList(null)
            }
        }
    }

    // The names the panel's Java listeners call.
    fun getContentView() = getView()

    /**
     * Lets callers clear every option highlight without choosing a new mode.
     */
    fun resetOptionIcons() = setInactiveBtn()
}
