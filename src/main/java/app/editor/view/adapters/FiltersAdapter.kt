package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.filters.FilterItem
import com.belmevio.photo.editor.R

/**
 * Missing class, written from the filters panel (FiltersFeatureView): the filters list, each by its
 * title. The chosen filter is marked; one whose pack's image is not there (not downloaded yet, or
 * its download failed) shows dimmed and can be tapped again. A tap reports the filter.
 */
class FiltersAdapter(
    @JvmField val items: MutableList<FilterItem>,
    private val listener: OnFilterSelectedListener
) : RecyclerView.Adapter<ItemHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_effect, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.title
        val filter = item as? FilterModel
        holder.itemView.isSelected = filter?.isSelected == true
        holder.itemView.alpha = if (filter?.isActive == false) 0.4f else 1f
        holder.itemView.setOnClickListener { listener.onFilterSelected(item) }
    }

    interface OnFilterSelectedListener {
        fun onFilterSelected(filter: FilterItem)
    }
}
