/*
 * The data for one layer menu entry: an id, a title, an icon resource and an optional color.
 */
package app.photo.canvas.state

data class LayerMenuItem(val id: String, val title: String, val iconRes: Int, val color: Int? = null)
