package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.ToolModel
import app.editor.model.ToolModelRoot
import app.editor.model.ToolType
import com.belmevio.photo.editor.R

/** The tools of a group (ToolModel items) with icon and title; a tap reports the tool's type. */
class ToolsAdapter(
    private val tools: List<ToolModelRoot>,
    private val listener: OnToolSelectedListener
) : RecyclerView.Adapter<ItemHolder>() {

    override fun getItemCount() = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool_group, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val tool = tools[position] as ToolModel
        holder.itemView.findViewById<TextView>(R.id.textTool).text = tool.title
        holder.itemView.findViewById<ImageView>(R.id.iconTool).setImageResource(tool.icon)
        holder.itemView.findViewById<View>(R.id.iconNew).visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onToolSelected(tool.type) }
    }

    companion object {
        /** Row types that span the whole grid; the tool lists have no such rows yet. */
        val headerViewType = 1
        val footerViewType = 2
    }

    interface OnToolSelectedListener {
        fun onToolSelected(tool: ToolType)
    }
}
