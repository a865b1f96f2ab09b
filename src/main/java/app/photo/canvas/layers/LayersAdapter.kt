/*
 * Shows a list of layers in a RecyclerView, one inflated item_layer row per layer. Binding tints
 * the row background with the accent color when the layer's id equals currentLayerId, and
 * otherwise with the theme background. It also shows the layer bitmap as a preview and reveals a
 * visibility icon only for hidden layers. A tap on a row passes the matching layer to the
 * LayerListener given in the constructor.
 */
package app.photo.canvas.layers

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norrebex.gradient.photo.photoeditor.domain.Layer

import androidx.core.widget.ImageViewCompat
import app.core.util.getColorFromAttr
import app.editor.R

class LayersAdapter(private val layers: List<Layer>, private val layerListener: LayerListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The layout resource id also serves as the view type, so onCreateViewHolder can inflate
         * viewType directly.
         */
        val layerItemViewType = R.layout.item_layer
    }

    /**
     * Read only while binding, so rows bound before it changes keep their old tint until the
     * adapter rebinds them.
     */
    var currentLayerId: String? = null

    override fun getItemCount(): Int = layers.size

    override fun getItemViewType(position: Int): Int = when (val layer = layers[position]) {
        is Layer -> layerItemViewType
        else -> throw IllegalArgumentException("Unexpected tool: $layer")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            layerItemViewType -> {
                ItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layer = layers[position]
        when (layer) {
            is Layer -> {
                when (holder) {
                    is ItemViewHolder -> with(holder.itemView) {
                        // Tint the background with a theme color attribute depending on selection
                        if (layer.id == currentLayerId) {
                            ImageViewCompat.setImageTintList(
                                findViewById<ImageView>(R.id.layerBackground),
                                ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorAccent))
                            )
                        } else {
                            ImageViewCompat.setImageTintList(
                                findViewById<ImageView>(R.id.layerBackground),
                                ColorStateList.valueOf(context.getColorFromAttr(android.R.attr.colorBackground))
                            )
                        }
                        // The preview shows the whole layer bitmap as it is, without any of the
                        // layer's transformation applied.
                        findViewById<ImageView>(R.id.layerPreview).setImageBitmap(layer.bitmap)
                        // The icon is hidden (alpha 0) while the layer is visible.
                        findViewById<ImageView>(R.id.visibilityIcon).alpha =
                            if (layer.layerTransformation.isVisible) 0f else 1f
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is set once per holder, not per bind, so each recycled row reuses it.
            itemView.setOnClickListener {
                // layoutPosition is read at click time, so after recycling the click reports the
                // layer the row shows now, not the one it was created for.
                layerListener.onLayerClick(layers[layoutPosition])
            }
        }
    }

    /**
     * Implemented by the owner to react to taps on layer rows.
     */
    interface LayerListener {
        fun onLayerClick(layer: Layer)
    }
}
