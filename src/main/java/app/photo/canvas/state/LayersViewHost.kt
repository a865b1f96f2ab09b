package app.photo.canvas.state

import com.norrebex.gradient.photo.photoeditor.v2.view.LayersView

/** The LayersView a LayerItemTouchCallback drags in. */
class LayersViewHost(@JvmField val layersView: LayersView)
