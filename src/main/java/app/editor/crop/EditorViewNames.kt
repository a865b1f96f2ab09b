package app.editor.crop

import editor.view.EditorView

/** The crop tool's name for the editor view's call that hides a tool's overlay left on the canvas. */
fun EditorView.clearToolViews() = hideCenterControl()
