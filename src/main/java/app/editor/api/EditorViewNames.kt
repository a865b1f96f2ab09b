package app.editor.api

import editor.view.EditorView

/* The flip & rotate tool's names for two editor view calls: the end of its processing, and the layer list shown again. */

fun EditorView.stopProcessing() = hideDelayedProgress()

fun EditorView.updateLayers() = showLayersView(true)
