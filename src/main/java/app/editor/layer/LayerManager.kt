/*
 * Holds the ordered layer list and the selected layer id, and notifies every registered listener
 * after each change, in registration order. Mutating calls change the list or the id first, then
 * notify. Reads hand out copies: getLayers returns a new ArrayList, and id lookups return copy()
 * of the stored layer. createLayer only asks the factory and does not insert the result.
 */
package app.editor.layer

import android.graphics.Bitmap
import app.editor.filter.LayerFactory
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import java.util.Collections
import java.util.LinkedList

class LayerManager(private val layerFactory: LayerFactory) : LayerMarker, LayersProvider {

    @JvmField val listeners = Collections.synchronizedList(mutableListOf<LayerListener>())
    @JvmField val layers = Collections.synchronizedList(LinkedList<Layer>())

    var selectedLayerId: String? = null
    override var mode = SelectionMode.MULTIPLE

    override fun getActiveLayer(): Layer? {
        return when (mode) {
            // In SINGLE mode the selected id is ignored, and the first layer is returned as stored
            // rather than copied.
            SelectionMode.SINGLE -> layers.firstOrNull()
            SelectionMode.MULTIPLE -> layers.firstOrNull { it.id == selectedLayerId }?.copy()
        }
    }

    override fun getLayerById(id: String): Layer? {
        return layers.find { it.id == id }?.copy()
    }

    fun createLayer(
        layerId: String,
        bitmap: Bitmap
    ): Layer? {
        return layerFactory.createLayer(layerId, bitmap)
    }

    override fun insertLayer(layer: Layer, position: Int) {
        layers.add(position, layer)
        listeners.forEach {
            it.onLayerAdded(layer, position)
        }
    }

    override fun removeLayer(layer: Layer): Int {
        // Matching is by id, so a different instance with the same id removes the stored one, and
        // listeners receive the stored instance. Returns 0 when no id matches, and then notifies
        // no one.
        val position = layers.indexOfFirst { it.id == layer.id }
        if (position >= 0) {
            val removedLayer = layers.removeAt(position)
            listeners.forEach {
                it.onLayerRemoved(removedLayer)
            }
            return position
        }
        return 0
    }

    override fun replaceLayer(layer: Layer) {
        val position = layers.indexOfFirst { it.id == layer.id }
        layers[position] = layer
        listeners.forEach {
            it.onLayerUpdated(layer, position)
        }
    }

    override fun addListener(subscriber: LayerListener) {
        if (!listeners.contains(subscriber)) {
            listeners.add(subscriber)
        }
    }

    override fun getLayers(): List<Layer> {
        return ArrayList(layers)
    }

    override fun reorderLayers(layerPositions: Map<Int, String>) {
        val sortedList = ArrayList<Layer>()
        // Keys are target positions, and toSortedMap orders them ascending, e.g. {2:"b", 0:"a"}
        // yields [a, b]. Ids with no stored layer are skipped, and stored layers not named in the
        // map are not kept after the clear below.
        for ((_, value) in layerPositions.toSortedMap().entries) {
            val layer = layers.find { it.id == value }
            if (layer != null) {
                sortedList.add(layer)
            }
        }
        layers.clear()
        layers.addAll(sortedList)
        listeners.forEach {
            it.onLayerPositionsChanged(layerPositions)
        }
    }

    override fun selectLayer(layer: Layer) {
        selectedLayerId = layer.id
        listeners.forEach {
            it.onLayerSelected(layer)
        }
    }

    override fun removeListener(subscriber: LayerListener) {
        listeners.remove(subscriber)
    }

    override fun clearSelection() {
        selectedLayerId = null
        listeners.forEach {
            it.onReset()
        }
    }
}
