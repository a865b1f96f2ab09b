package com.norrebex.gradient.photo.photoeditor.v2.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.layer.LayerListener
import app.editor.layer.LayerMarker
import app.editor.layer.LayersProvider
import app.photo.canvas.layers.LayersAdapter
import app.photo.canvas.state.LayerItemTouchCallback
import app.photo.canvas.state.LayerMoveListener
import app.photo.canvas.state.LayersViewHost
import com.norrebex.gradient.photo.photoeditor.domain.Layer

/**
 * The editor's layers in the layer manager's order, the selected one highlighted. Dragging a row
 * (long press) moves its layer in the manager when the drag ends.
 */
class LayersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), LayersAdapter.LayerListener {

    @JvmField var layerMarker: LayerMarker? = null
    @JvmField var dragging = false
    /** Adapter positions of the drag under way: where it started and where the row is now. */
    var from: Int? = null
    var to: Int? = null
    private var layersProvider: LayersProvider? = null
    private var layersViewListener: LayerMoveListener? = null
    private val layers = mutableListOf<Layer>()
    private val layersAdapter = LayersAdapter(layers, this)

    /** Keeps the rows in step with the layer manager. */
    @JvmField val listener = object : LayerListener {
        override fun onLayerAdded(layer: Layer, position: Int) = refresh()
        override fun onLayerMoved(layer: Layer, fromPosition: Int, toPosition: Int) = refresh()
        override fun onLayerPositionsChanged(positions: Map<Int, String>) = refresh()
        override fun onLayerRemoved(layer: Layer) = refresh()
        override fun onLayerSelected(layer: Layer) = refresh()
        override fun onLayerUpdated(layer: Layer, position: Int) = refresh()
        override fun onReset() = refresh()
    }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = layersAdapter
        ItemTouchHelper(LayerItemTouchCallback(LayersViewHost(this), ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0))
            .attachToRecyclerView(this)
    }

    fun setup(layerMarker: LayerMarker, layersProvider: LayersProvider) {
        this.layerMarker = layerMarker
        this.layersProvider = layersProvider
        layersProvider.addListener(listener)
        refresh()
    }

    fun setLayersViewListener(listener: LayerMoveListener?) {
        layersViewListener = listener
    }

    /** Moves a row while it is dragged; the manager follows when the drag ends. */
    fun notifyMove(fromPosition: Int, toPosition: Int) {
        layers.add(toPosition, layers.removeAt(fromPosition))
        layersAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onLayerClick(layer: Layer) {
        if (layer.id == layersAdapter.currentLayerId) {
            val row = findViewHolderForAdapterPosition(layers.indexOf(layer))?.itemView ?: return
            layersViewListener?.onLayerMenuClicked(layer, row)
        } else {
            layersProvider?.selectLayer(layer)
            layersViewListener?.onLayerSelected(layer)
        }
    }

    private fun refresh() {
        val provider = layersProvider ?: return
        layers.clear()
        layers.addAll(provider.getLayers())
        layersAdapter.currentLayerId = provider.getActiveLayer()?.id
        layersAdapter.notifyDataSetChanged()
    }
}
