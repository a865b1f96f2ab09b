package g.q.a.a.j.o.history

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.feature.base.FeatureView
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.adapters.EffectAdapter
import app.editor.view.adapters.EffectModel
import app.res.string.ViewIds
import com.belmevio.photo.editor.R
import editor.view.EditorView

/** The list entries of the magic brush, built with the names BrushMagicFeature gives EffectModel's fields. */
fun EffectModel(
    type: String, name: String, state: EffectModel.PanelState, toolType: ToolType, icon: Int, locked: Boolean, selected: Boolean
) = EffectModel(id = type, name = name, panelState = state, tool = toolType, icon = icon, locked = locked, selected = selected)

/** A brush entry's type is its id. */
val EffectModel.type: String get() = id

/**
 * The magic brush's panel: the photo with the drawing over it, the brushes' list, the eraser and the
 * undo and redo of the drawing. A stroke starts a new slot of the feature's history ring (the slot
 * before it copied) that the touches stamp on.
 */
class HistoryRenderer(
    plugin: BrushMagicFeature,
    activity: Context,
    toolModel: ToolModel,
    editorView: EditorView,
    private val targetBitmap: Bitmap
) : FeatureView(activity, editorView, toolModel.title, toolModel.icon), HistoryView {

    @JvmField val feature = plugin

    override val layoutId = R.layout.layout_magic_brush_tool
    override val toolContainerId = ViewIds.brushMagicToolContainer
    override val horizontalMargin = 0

    private var allocator: (EffectModel) -> Unit = {}
    private val adapter = EffectAdapter(mutableListOf(), object : EffectAdapter.OnEffectSelectedListener {
        override fun onEffectSelected(effect: EffectModel) = allocator(effect)
    }).apply { selectable = true }

    @SuppressLint("ClickableViewAccessibility")
    override fun runOnReady(callback: () -> Unit) = open {
        view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(targetBitmap)
        view.findViewById<RecyclerView>(ViewIds.brushMagicTypesRecycler).also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        view.findViewById<android.view.View>(ViewIds.brushMagicEraser).setOnClickListener(ConfirmClickListener(this))
        view.findViewById<android.view.View>(ViewIds.undo).setOnClickListener(UndoClickListener(this))
        view.findViewById<android.view.View>(ViewIds.redo).setOnClickListener(RedoClickListener(this))
        // The drawing is as large as the photo on screen: its history slots, its canvas and the first brush.
        HistoryAllocator(feature).invoke(targetBitmap, calcImageBounds(targetBitmap))
        setPreview(feature.bitmapsCache[feature.currentCacheIndex])
        updateCounts(feature.redoCacheCount, feature.undoCacheCount)
        view.findViewById<ImageView>(ViewIds.originalView).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) startStroke()
            if (event.actionMasked != MotionEvent.ACTION_UP) feature.onPositionChanged(PointF(event.x, event.y))
            true
        }
        callback()
    }

    /** A new history slot holding the drawing so far; the steps undone before it are dropped. */
    private fun startStroke() {
        feature.prevPoint = null
        feature.eraserPath.reset()
        val next = feature.getNextCacheIndex()
        Canvas(feature.bitmapsCache[next].apply { eraseColor(0) }).drawBitmap(feature.bitmapsCache[feature.currentCacheIndex], 0f, 0f, null)
        feature.currentCacheIndex = next
        feature.canvas!!.setBitmap(feature.bitmapsCache[next])
        feature.redoCacheCount = minOf(feature.redoCacheCount + 1, feature.CACHE_SIZE - 1)
        feature.undoCacheCount = 0
        updateCounts(feature.redoCacheCount, feature.undoCacheCount)
    }

    override fun cancel() = close {}

    fun setPreview(bitmap: Bitmap) {
        view.findViewById<ImageView>(ViewIds.brushMagicView).setImageBitmap(bitmap)
        view.post(DeferredRefresh(this))
    }

    fun render() {
        view.findViewById<ImageView>(ViewIds.brushMagicView).invalidate()
    }

    /** The drawing's size; at 0 the drawing is no longer shown. */
    fun setSize(width: Int, height: Int) {
        if (width == 0 || height == 0) view.findViewById<ImageView>(ViewIds.brushMagicView).setImageDrawable(null)
    }

    fun showItems(items: List<EffectModel>) = adapter.updateItems(items)

    fun showSelection(items: List<EffectModel>) = adapter.updateItems(items)

    fun showTypes(items: List<EffectModel>) = adapter.updateItems(items)

    fun setAllocator(allocator: (EffectModel) -> Unit) {
        this.allocator = allocator
    }

    fun setEraserEnabled(enabled: Boolean) {
        view.findViewById<android.view.View>(ViewIds.brushMagicEraser).isSelected = enabled
    }

    /** The eraser shown as chosen. */
    fun setVisible(visible: Boolean) = setEraserEnabled(visible)

    /** The counts as the feature keeps them: redo's count is the steps that can be undone. */
    fun updateCounts(redoCount: Int, undoCount: Int) {
        view.findViewById<android.view.View>(ViewIds.undo).isEnabled = redoCount > 0
        view.findViewById<android.view.View>(ViewIds.redo).isEnabled = undoCount > 0
        view.findViewById<TextView>(ViewIds.undoCount).text = if (redoCount > 0) redoCount.toString() else ""
        view.findViewById<TextView>(ViewIds.redoCount).text = if (undoCount > 0) undoCount.toString() else ""
    }
}
