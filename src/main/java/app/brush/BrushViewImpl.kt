package app.brush

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.dpToPx
import app.editor.feature.base.FeatureView
import app.editor.model.ToolModel
import app.editor.view.adapters.ColorModel
import app.res.string.ViewIds
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.editor.feature.brush.BrushGLSurfaceView
import com.norrebex.gradient.photo.editor.view.ColorCircleView
import editor.view.EditorView

/**
 * The brush's panel, written from its callers (BrushFeature, BrushResizeCoroutine and the
 * listeners beside it): the photo on the GL surface with the strokes over it, the size slider,
 * the palette, the brush kinds (brush, arrow, marker, eraser) and undo and redo of the strokes.
 * A touch on the surface draws in the feature's brush and chosen colour.
 */
class BrushViewImpl(
    plugin: BrushFeature,
    activity: Context,
    toolModel: ToolModel,
    editorView: EditorView,
    private val targetBitmap: Bitmap
) : FeatureView(activity, editorView, toolModel.title, toolModel.icon), BrushTarget, BrushView {

    @JvmField val feature = plugin

    override val layoutId = R.layout.layout_brush_tool
    override val toolContainerId = ViewIds.brushToolContainer
    override val horizontalMargin = 0

    private var colors: List<ColorModel> = emptyList()
    private var bounds: Rect? = null
    private var boundsCallback: ((Bitmap, Rect) -> Any?)? = null
    private var lastTouch: MotionEvent? = null

    val contentView: View get() = view

    fun getContainerView(): View = view

    fun getRootView(): View = view

    private val glView: BrushGLSurfaceView get() = view.findViewById(ViewIds.brushGLView)

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ColorCircleView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(36.dpToPx(), 36.dpToPx()).apply { marginEnd = 8.dpToPx() }
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = colors[position]
            (holder.itemView as ColorCircleView).apply {
                setColor(model.color)
                setActive(model.isActive)
                setOnClickListener { feature.onColorSelected(model) }
            }
        }

        override fun getItemCount() = colors.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun runOnReady(callback: () -> Unit) = open {
        view.findViewById<RecyclerView>(ViewIds.brushRecyclerToolColors).also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        view.findViewById<View>(ViewIds.brushBtn).setOnClickListener(TintClickListener(this))
        view.findViewById<View>(ViewIds.brushArrowBtn).setOnClickListener(AltTintClickListener(this))
        view.findViewById<View>(ViewIds.brushMarkerBtn).setOnClickListener(IconTintClickListener(this))
        view.findViewById<View>(ViewIds.brushEraser).setOnClickListener(ApplyClickListener(this))
        view.findViewById<View>(ViewIds.undo).setOnClickListener(UndoClickListener(this))
        view.findViewById<View>(ViewIds.redo).setOnClickListener { feature.onRedoClick() }
        view.post(BrushRadiusBinder(this))
        // The surface covers the photo as it is fitted on screen, the photo under the strokes.
        val bounds = calcImageBounds(targetBitmap)
        this.bounds = bounds
        glView.setSourceBitmap(targetBitmap, bounds.width(), bounds.height())
        @Suppress("UNCHECKED_CAST")
        glView.renderer.brushSizeListener = BrushSizeCallback(this) as (Int) -> Unit
        glView.layoutParams = (glView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = bounds.width()
            height = bounds.height()
            leftMargin = bounds.left
            topMargin = bounds.top
        }
        glView.visibility = View.VISIBLE
        glView.setOnTouchListener { _, event -> onTouch(event); true }
        updateState(0, 0)
        callback()
        boundsCallback?.invoke(targetBitmap, bounds)
    }

    /** A stroke: its start in the feature's brush and colour, its touches, its end. */
    private fun onTouch(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            glView.startStroke(feature.mode, feature.currentColor)
            lastTouch?.recycle()
            lastTouch = null
        }
        val previous = lastTouch
        val time = (event.eventTime - (previous?.eventTime ?: event.eventTime)).toFloat()
        // Velocity in pixels per millisecond; the renderer thins the stroke above 1.
        val velocityX = if (time > 0f) (event.x - previous!!.x) / time else 0f
        val velocityY = if (time > 0f) (event.y - previous!!.y) / time else 0f
        feature.setTouchPoints(listOf(TouchData(event.x, event.y, velocityX, velocityY, event.size, event.pressure)))
        lastTouch?.recycle()
        lastTouch = MotionEvent.obtain(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) glView.endStroke()
    }

    /** Called with the photo and its bounds on screen once the panel is laid out. */
    fun setBoundsCallback(callback: (Bitmap, Rect) -> Any?) {
        boundsCallback = callback
        bounds?.let { callback(targetBitmap, it) }
    }

    /** Hands the strokes (transparent elsewhere, at the surface's size) to the listener. */
    fun setOnPhotoPickedListener(listener: (Bitmap) -> Unit) = glView.capture(listener)

    fun showTouchPoints(data: List<TouchData>) = glView.addTouches(data)

    fun setColors(list: List<ColorModel>) {
        colors = list
        adapter.notifyDataSetChanged()
    }

    /** Redraws the palette entry at index (its active mark). */
    fun setColorSelected(index: Int) = adapter.notifyItemChanged(index)

    fun selectColor(index: Int) {
        setColorSelected(index)
        view.findViewById<RecyclerView>(ViewIds.brushRecyclerToolColors).scrollToPosition(index)
    }

    /** Scrolls the palette to position x, offset y pixels. */
    fun setCursorPosition(x: Int, y: Int) {
        (view.findViewById<RecyclerView>(ViewIds.brushRecyclerToolColors).layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(x, y)
    }

    /** The brush kinds' icons back to plain, before one is marked. */
    fun resetSelection() {
        for (id in intArrayOf(ViewIds.brushBtn, ViewIds.brushArrowBtn, ViewIds.brushMarkerBtn, ViewIds.brushEraser)) {
            view.findViewById<View>(id).findViewById<ImageView>(ViewIds.icon).drawable.setTint(Color.WHITE)
        }
    }

    fun clearSelection() = resetSelection()

    /** The eraser marked as the kind in use (the others plain), or not. */
    fun setEraserEnabled(enabled: Boolean) {
        val eraser = view.findViewById<View>(ViewIds.brushEraser)
        eraser.isSelected = enabled
        if (enabled) {
            resetSelection()
            eraser.findViewById<ImageView>(ViewIds.icon).drawable.setTint(g.k.a.e.e.s.f.b(context, app.res.string.ColorRes.colorAccent))
        }
    }

    fun refresh() = glView.requestRender()

    /** The undo count as the feature keeps it; the redo count as the surface keeps it. */
    fun showUndoIndex(undoIndex: Int, redoIndex: Int) = updateState(undoIndex, maxOf(redoIndex, glView.redoCount))

    override fun updateState(undoCount: Int, redoCount: Int) {
        view.findViewById<TextView>(ViewIds.undoCount).text = if (undoCount > 0) undoCount.toString() else ""
        view.findViewById<TextView>(ViewIds.redoCount).text = if (redoCount > 0) redoCount.toString() else ""
    }

    override fun cancel() = close {}

    override fun hideProgress() = cancel()
}
