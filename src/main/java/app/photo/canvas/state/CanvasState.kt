/*
 * An immutable snapshot of the visible layer ids and the optionally selected layer.
 */
package app.photo.canvas.state

data class CanvasState(val visibleLayers: List<String>, val currentLayerId: String? = null)
