/*
 * Lists asset category titles in R.layout.item_category rows. Selection comes from each
 * CategoryModel's isActive, and a tap reports the category, tool and tapped view.
 */
package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.ToolType
import com.belmevio.photo.editor.R

/** Asset categories of [tool]; the active one is shown selected. A tap reports the category, the tool and the tapped view. */
class CategoriesAdapter(
    private val categories: List<CategoryModel>,
    private val listener: OnCategorySelectListener
) : RecyclerView.Adapter<ItemHolder>() {

    /**
     * Must be set before any row is tapped: the click reads it, and reading a lateinit before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var tool: ToolType

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val category = categories[position]
        (holder.itemView as TextView).text = category.title
        holder.itemView.isSelected = category.isActive
        // it is the clicked item view, passed on as v.
        holder.itemView.setOnClickListener { listener.onCategorySelected(category, tool, it) }
    }

    interface OnCategorySelectListener {
        fun onCategorySelected(category: CategoryModel, tool: ToolType, v: View)
    }
}
