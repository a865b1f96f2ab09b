/*
 * Binds each GalleryItemModel to a cell. The cell shows a resource preview or a Glide load of the
 * item's file, and a check mark only in EDIT mode. It forwards clicks and long taps to the
 * listener together with the adapter's current mode.
 */
package app.gallery.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.R
import app.gallery.model.GalleryItemModel
import app.gallery.model.GalleryMode
import com.bumptech.glide.Glide
import java.io.File

/** The saved projects as grid cells; in EDIT mode each cell shows whether it is checked. */
class GalleryItemsAdapter(
    private val items: List<GalleryItemModel>,
    private val listener: OnGalleryItemSelectedListener
) : RecyclerView.Adapter<GalleryItemsAdapter.ItemViewHolder>() {

    interface OnGalleryItemSelectedListener {
        fun onGalleryItemSelected(item: GalleryItemModel, mode: GalleryMode)

        fun onGalleryItemLongTap(item: GalleryItemModel)
    }

    /** Called after each cell is bound. */
    var onDataBound: (() -> Unit)? = null
    private var mode = GalleryMode.NORMAL

    /**
     * Only stores the mode. Cells already on screen keep their check-mark visibility until they
     * are bound again, so the caller has to refresh the list.
     */
    fun setMode(mode: GalleryMode) {
        this.mode = mode
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val preview = holder.itemView.findViewById<ImageView>(R.id.preview)
        // A non-zero drawable resource takes precedence over previewImagePath.
        if (item.drawable != 0) preview.setImageResource(item.drawable)
        else Glide.with(preview).load(File(item.previewImagePath)).into(preview)
        holder.itemView.findViewById<ImageView>(R.id.checkMark).apply {
            visibility = if (mode == GalleryMode.EDIT) View.VISIBLE else View.GONE
            isActivated = item.isChecked
        }
        holder.itemView.setOnClickListener {
            listener.onGalleryItemSelected(item, mode)
            // Rebinding the tapped cell redraws its check mark with whatever isChecked the
            // listener left.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnLongClickListener {
            listener.onGalleryItemLongTap(item)
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same touch.
            true
        }
        onDataBound?.invoke()
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
