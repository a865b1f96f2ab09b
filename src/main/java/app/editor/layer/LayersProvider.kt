package app.editor.layer

import com.norrebex.gradient.photo.photoeditor.domain.Layer

/** The editor's list of layers, as the presenter, the view and the tools read and change it. */
interface LayersProvider {
    var mode: SelectionMode

    fun getLayers(): List<Layer>

    fun getLayerById(id: String): Layer?

    fun getActiveLayer(): Layer?

    fun insertLayer(layer: Layer, position: Int)

    fun removeLayer(layer: Layer): Int

    fun replaceLayer(layer: Layer)

    fun reorderLayers(layerPositions: Map<Int, String>)

    fun selectLayer(layer: Layer)

    fun clearSelection()

    fun addListener(subscriber: LayerListener)

    fun removeListener(subscriber: LayerListener)
}
