/*
 * Shows a fixed list of aspect-ratio options in a RecyclerView, binding each row's icon and label
 * and tinting the icon with the theme's active tool color when the option is active. Each view
 * holder installs one click listener when it is created. The listener passes the clicked item and
 * its position back to the optional callback. The adapter never changes its list or calls any
 * notify method.
 */
package app.collage.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.getColorFromAttr as resolveColorAttr
import app.res.string.ColorRes
import app.res.string.Layouts
import app.res.string.ViewIds

class AspectRatioAdapter(
    private val aspectRatioItems: List<CollageFeature.AspectRatio>,
    private val listener: ((CollageFeature.AspectRatio, Int) -> Unit)? = null
) : RecyclerView.Adapter<AspectRatioAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 while an update is pending or after the holder leaves the
                // adapter, so this range check drops those clicks instead of indexing out of
                // bounds.
                if (position in aspectRatioItems.indices) {
                    listener?.invoke(aspectRatioItems[position], position)
                }
            }
        }
    }

    private fun inflateViewHolder(parent: ViewGroup): ViewHolder {
        val divider = LayoutInflater.from(parent.context).inflate(
            Layouts.item_aspect_ratio_icon, parent, false
        )
        return ViewHolder(divider)
    }

    override fun getItemCount(): Int = aspectRatioItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        aspectRatioItems[position].let {
            val itemView = holder.itemView
            val drawable = itemView.context.getDrawable(it.icon)
            drawable?.apply {
                if (it.isActive) {
                    // colorToolActive is a theme attribute, resolved against the item's context
                    setTint(itemView.context.resolveColorAttr(ColorRes.colorToolActive))
                } else setTintList(null)
            }
            itemView.findViewById<ImageView>(ViewIds.aspectRatioIcon).setImageDrawable(drawable)
            itemView.findViewById<TextView>(ViewIds.aspectRatioText).text = it.text
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateViewHolder(parent)
}
