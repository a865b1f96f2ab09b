package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.editor.R

/**
 * The undo and redo buttons (children `undo` and `redo`) with the number of steps each can take.
 * A button works while the view is enabled and it has a step to take.
 */
class UndoRedoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var undoCount = 0
    private var redoCount = 0

    init {
        inflate(context, R.layout.view_undo_redo, this)
        update()
    }

    /** The buttons, as the tool panels reach them. */
    val undo: View get() = findViewById(R.id.undo)
    val redo: View get() = findViewById(R.id.redo)

    /** A button by its id, as the lips and liquify panels reach them. */
    fun findCachedViewById(id: Int): View = findViewById(id)

    fun setUndoCount(count: Int) {
        undoCount = count
        update()
    }

    fun setRedoCount(count: Int) {
        redoCount = count
        update()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        update()
    }

    private fun update() {
        show(R.id.undo, R.id.undoCount, undoCount)
        show(R.id.redo, R.id.redoCount, redoCount)
    }

    private fun show(buttonId: Int, countId: Int, count: Int) {
        val button = findViewById<android.view.View>(buttonId) ?: return
        button.isEnabled = isEnabled && count > 0
        button.alpha = if (count > 0) 1f else 0.4f
        findViewById<TextView>(countId).text = if (count > 0) count.toString() else ""
    }
}
