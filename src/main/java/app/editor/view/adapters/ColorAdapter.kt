package app.editor.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.util.dpToPx
import app.editor.model.ToolModel
import com.norrebex.gradient.photo.editor.view.ColorCircleView

/** A row of colour swatches (border and collage colours); the active one is ringed. A tap reports the colour with [toolModel]. */
class ColorAdapter(private val listener: ColorAdapterListener) : RecyclerView.Adapter<ItemHolder>() {

    var toolModel: ToolModel? = null

    /** The list is kept, not copied: its items' isActive is read as each row is bound. */
    private var colors: List<ColorModel> = emptyList()

    fun setColors(colors: List<ColorModel>) {
        this.colors = colors
        notifyDataSetChanged()
    }

    fun submitList(colors: List<ColorModel>) = setColors(colors)

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(ColorCircleView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(40.dpToPx(), 40.dpToPx())
    })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val color = colors[position]
        (holder.itemView as ColorCircleView).apply {
            setColor(color.color)
            setActive(color.isActive)
        }
        holder.itemView.setOnClickListener { listener.onColorClick(color, toolModel!!) }
    }

    interface ColorAdapterListener {
        fun onColorClick(color: ColorModel, toolModel: ToolModel)
    }
}
