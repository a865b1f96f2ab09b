/*
 * Wires a beauty tool's panel to its feature: when the base panel opens, it shows the source
 * picture, sets up one slider from the tool's first adjustable parameter, and connects undo and
 * redo to listeners that hold this view. The feature then drives the panel through the ElvaTraView
 * calls: preview setup, image, slider, undo-redo counts, zoom and tooltips. Preview setup and
 * tooltips depend on layout, so each either runs at once or waits until the view has been laid
 * out.
 */
package app.feature.elvatra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.editor.R
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import editor.view.ToolTipMenu
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.UndoRedoView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView

/**
 * The panel owns the untouched source bitmap and the width of the preview it last prepared; every
 * widget is looked up by id in the inflated view whenever it is needed.
 */
class ElvaTraFeatureView(
    @JvmField val feature: ElvaTraFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon),
    ElvaTraView {

    private val originalBitmap: Bitmap

    /** The width of the preview the tool works on (the picture, or a smaller copy). */
    var previewWidth = 0

    init {
        this.originalBitmap = originalBitmap
    }

    override val layoutId: Int
        get() = R.layout.layout_brows_contrast_tool

    override val horizontalMargin: Int
        get() = 0

    override val toolContainerId: Int
        get() = R.id.elvaTraToolContainer

    override fun apply(callback: () -> Unit) {
        super.close(callback)
    }

    override fun open(callback: () -> Unit) {
        // Everything below runs only after the base open has finished, and the caller's callback
        // fires last, once all listeners are attached.
        super.open(fun() {
            view.findViewById<ImageView>(R.id.originalView)
                .setImageBitmap(this@ElvaTraFeatureView.originalBitmap)
            // The tool model must be a FilterToolModel with at least one parameter, and the first
            // must be an AdjustableFilterParam; otherwise these casts or the index throw.
            val params = (toolModel as FilterToolModel).params
            params[0].let { param ->
                val filterParams = (param as AdjustableFilterParam)

                view.findViewById<View>(R.id.elvaTraSlider)
                    .apply {
                        findViewById<SimpleSliderView>(R.id.multiSlider).apply {
                            // The default is truncated to an Int, so a default of 42.7 gives both
                            // slider progress and label 42.
                            this.setProgress(filterParams.default.toInt())
                            this.setOnProgressChangeListener(
                                BrowsSliderListener(
                                    this@ElvaTraFeatureView,
                                    filterParams
                                )
                            )
                        }
                        findViewById<TextView>(R.id.multiSliderToolName).apply {
                            this.text = filterParams.title
                        }
                        findViewById<TextView>(R.id.multiSliderToolValue).apply {
                            this.text = filterParams.default.toInt().toString()
                        }
                    }

                view.findViewById<UndoRedoView>(R.id.elvaTraUndoRedoControl).apply {
                    findViewById<ConstraintLayout>(R.id.undo).setOnClickListener(
                        UndoClickListener(
                            this@ElvaTraFeatureView
                        )
                    )
                    findViewById<ConstraintLayout>(R.id.redo).setOnClickListener(
                        RedoClickListener(
                            this@ElvaTraFeatureView
                        )
                    )
                }
                callback()
            }
        })
    }

    /**
     * Picks the bitmap the tool edits. For example, a 4000-pixel-wide picture whose shown bounds
     * are 1500 wide passes, since 3000 <= 4000; with previewCoeff 2 it becomes a 2000-wide copy.
     * If the bounds were 2500 wide, 5000 > 4000 and the original is used unscaled.
     */
    private fun preparePreviewImage(previewCoeff: Float, callback: (Bitmap) -> Unit) {
        // Downscale only when the image is shown at no more than half of its width
        val previewBitmap =
            if (calcImageBounds(this@ElvaTraFeatureView.originalBitmap).width() * 2 <= this@ElvaTraFeatureView.originalBitmap.getWidth()) Bitmap.createScaledBitmap(
                this@ElvaTraFeatureView.originalBitmap,
                (this@ElvaTraFeatureView.originalBitmap.getWidth() / previewCoeff).toInt(),
                (this@ElvaTraFeatureView.originalBitmap.getHeight() / previewCoeff).toInt(),
                false
            ) else this@ElvaTraFeatureView.originalBitmap
        this@ElvaTraFeatureView.view.findViewById<ImageView>(R.id.originalView)
            .setImageBitmap(previewBitmap)
        // previewWidth records the width of the bitmap actually chosen, so after the fallback it
        // equals the original width.
        previewWidth = previewBitmap.width
        callback(previewBitmap)
    }

    override fun setupPreviewImage(
        previewCoeff: Float,
        callback: (Bitmap) -> Unit
    ) {
        // The preview depends on the displayed image bounds, so before the first layout the work
        // is posted to run later on the UI thread rather than done now.
        if (this@ElvaTraFeatureView.view.isLaidOut) {
            this@ElvaTraFeatureView.preparePreviewImage(
                previewCoeff,
                callback
            )
        } else {
            this@ElvaTraFeatureView.view.post {
                preparePreviewImage(previewCoeff, callback)
            }
        }
    }

    override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        // A pending layout request also counts as not ready, because the slider container may
        // still move before it is drawn.
        if (this@ElvaTraFeatureView.view.isLaidOut && !this@ElvaTraFeatureView.view.isLayoutRequested) {
            ToolTipMenu(this@ElvaTraFeatureView.context).showToolTip(
                view.findViewById<FrameLayout>(R.id.elvaTraSliderContainer),
                ToolTipMenu.ArrowPosition.BOTTOM,
                toolTip
            )
        } else {
            this@ElvaTraFeatureView.view.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the tooltip appears on the next
                        // layout change only and is not shown again on later ones.
                        view.removeOnLayoutChangeListener(this)
                        ToolTipMenu(this@ElvaTraFeatureView.context).showToolTip(
                            this@ElvaTraFeatureView.view.findViewById(R.id.elvaTraSliderContainer) as FrameLayout,
                            ToolTipMenu.ArrowPosition.BOTTOM,
                            toolTip
                        )
                    }
                })
        }
    }

    /**
     * A null bitmap is passed straight to the ImageView.
     */
    override fun updateImage(bitmap: Bitmap?) {
        this.view.findViewById<ImageView>(R.id.originalView).setImageBitmap(bitmap)
    }

    /**
     * Moves the slider and its value label together, so that a progress set by the feature, for
     * example from undo, matches the text shown.
     */
    override fun updateSlider(progress: Int) {
        view.findViewById<View>(R.id.elvaTraSlider).findViewById<SimpleSliderView>(
            R.id.multiSlider
        ).setProgress(progress, false)
        view.findViewById<View>(R.id.elvaTraSlider).findViewById<TextView>(
            R.id.multiSliderToolValue
        ).text = progress.toString()
    }

    override fun updateUndoRedo(undoCount: Int, redoCount: Int) {
        view.findViewById<UndoRedoView>(R.id.elvaTraUndoRedoControl).setUndoCount(undoCount)
        view.findViewById<UndoRedoView>(R.id.elvaTraUndoRedoControl).setRedoCount(redoCount)
    }

    /**
     * The base class draws the given bitmap region in this panel's ZoomView.
     */
    override fun zoomView(bitmap: Bitmap, bounds: RectF) {
        super.show(this@ElvaTraFeatureView.view.findViewById<ZoomView>(R.id.zoomView), bitmap, bounds)
    }
}
