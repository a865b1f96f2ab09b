/*
 * Binds each feature of the list to an inflated row, shows its enum name as a readable title, and
 * reports taps to the optional listener.
 */
package app.gallery.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.EditorFeatures
import ui.ids.ViewIds

/**
 * The strip of editor features; with infinityScroll the list repeats without end.
 */
class FeatureListAdapter(
    @LayoutRes private val layoutId: Int,
    private val items: List<EditorFeatures>,
    private val onItemClickListener: OnItemClickListener? = null,
    private val infinityScroll: Boolean = false
) : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(feature: EditorFeatures)
    }

    /**
     * An empty list reports zero even with infinityScroll, so the modulo in onBindViewHolder never
     * divides by zero.
     */
    override fun getItemCount() = if (infinityScroll && items.isNotEmpty()) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // Wraps the position into the list: with three features, position 7 shows the one at index
        // 1.
        val feature = items[position % items.size]
        // An enum name like FOO_BAR becomes "foo bar" and then "Foo bar".
        holder.itemView.findViewById<TextView>(ViewIds.title).text =
            feature.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(feature) }
    }

    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
