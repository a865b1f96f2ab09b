package app.editor.presenter

import editor.view.EditorView

/*
 * The names the presenter's parts call the editor view's methods by (EditorView.java names them
 * otherwise): the undo and redo counts, the canvas's aspect ratio, the progress and a message.
 */

fun EditorView.setSelectedTab(undoCount: Int) = onUndoChanged(undoCount)

fun EditorView.setProgress(redoCount: Int) = onRedoChanged(redoCount)

fun EditorView.setUndoEnabled(undoCount: Int) = onUndoChanged(undoCount)

fun EditorView.setRedoEnabled(redoCount: Int) = onRedoChanged(redoCount)

fun EditorView.animateAlpha(aspectRatio: Float, callback: () -> Unit = {}) = setupCanvas(aspectRatio, callback)

fun EditorView.refresh() = hideDelayedProgress()

fun EditorView.showMessage(message: String) = showSnackbar(message)
