package app.editor.presenter

import editor.view.EditorView

/*
 * The names the presenter's parts call the editor view's methods by (EditorView.java names them
 * otherwise; the others are EditorView's defaults): the undo and redo counts, the canvas's aspect
 * ratio.
 */

fun EditorView.setSelectedTab(undoCount: Int) = onUndoChanged(undoCount)

fun EditorView.setUndoEnabled(undoCount: Int) = onUndoChanged(undoCount)

fun EditorView.setRedoEnabled(redoCount: Int) = onRedoChanged(redoCount)

fun EditorView.animateAlpha(aspectRatio: Float, callback: () -> Unit = {}) = setupCanvas(aspectRatio, callback)
