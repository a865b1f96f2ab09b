package app.editor.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import app.editor.feature.base.FeatureView
import app.editor.model.ToolModel
import app.res.string.ViewIds
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.editor.view.RadiusView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import editor.view.EditorView as MainEditorView

/**
 * The blemish tool's panel: the photo, where a tap heals the spot under the radius preview's
 * circle; the radius slider; the guide button; the tool's undo and redo.
 */
class BlemishFeatureView(
    @JvmField val feature: BlemishFeature,
    context: Context,
    toolModel: ToolModel,
    editorView: MainEditorView
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), EditorView, PreviewSurface {

    override val layoutId = R.layout.layout_blemish_tool
    override val toolContainerId = ViewIds.blemishToolContainer
    override val horizontalMargin = 0

    private var shown: Bitmap? = null
    private var imageWidth = 0

    /** The picture's place on the panel (left, top, right, bottom), set once the photo is laid out ([PhotoLayoutListener]). */
    private val bounds = FloatArray(4)

    @SuppressLint("ClickableViewAccessibility")
    override fun open(callback: () -> Unit) = super.open {
        view.findViewById<SimpleSliderView>(ViewIds.multiSlider).setOnProgressChangeListener(RadiusSliderListener(view, this))
        view.findViewById<RadiusView>(ViewIds.radiusView).setProgress(view.findViewById<SimpleSliderView>(ViewIds.multiSlider).progress / 100f)
        view.findViewById<android.view.View>(ViewIds.undo).setOnClickListener(UndoClickListener(this))
        view.findViewById<android.view.View>(ViewIds.redo).setOnClickListener(RedoClickListener(this))
        view.findViewById<android.view.View>(R.id.blemishGuideBtn).setOnClickListener(ToolClickListener(this))
        view.findViewById<ImageView>(ViewIds.originalView).addOnLayoutChangeListener(PhotoLayoutListener(PhotoLayoutTask(this)))
        view.findViewById<ImageView>(ViewIds.originalView).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP && shown != null && bounds[2] > bounds[0]) {
                if (event.x in bounds[0]..bounds[2] && event.y in bounds[1]..bounds[3]) {
                    feature.heal(event.x - bounds[0], event.y - bounds[1], imageWidth / (bounds[2] - bounds[0]),
                        view.findViewById<RadiusView>(ViewIds.radiusView).circleSize / 2)
                }
            }
            true
        }
        refresh()
        callback()
    }

    override fun setBitmap(bitmap: Bitmap) {
        shown = bitmap
        view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(bitmap)
    }

    /** Redraws the picture and shows the tool's undo and redo counts. */
    override fun refresh() {
        view.findViewById<ImageView>(ViewIds.originalView).invalidate()
        updateHistory(feature.history.undoCount, feature.history.redoCount)
    }

    /** The photo's size, which a tap's place is scaled to. */
    override fun setSize(width: Int, height: Int) {
        imageWidth = width
    }

    companion object {
        @JvmStatic fun getBounds(view: BlemishFeatureView) = view.bounds
    }

    fun updateHistory(undoCount: Int, redoCount: Int) {
        view.findViewById<android.view.View>(ViewIds.undo).isEnabled = undoCount > 0
        view.findViewById<android.view.View>(ViewIds.redo).isEnabled = redoCount > 0
        view.findViewById<TextView>(ViewIds.undoCount).text = if (undoCount > 0) undoCount.toString() else ""
        view.findViewById<TextView>(ViewIds.redoCount).text = if (redoCount > 0) redoCount.toString() else ""
    }
}

/** The panel as [PhotoLayoutListener] reads it. */
class PhotoLayoutTask(@JvmField val outer: BlemishFeatureView)
