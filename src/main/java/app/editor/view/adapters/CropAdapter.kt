/*
 * Shows crop ratios in a RecyclerView. onBindViewHolder reads each row from the public crops list,
 * marks the current ratio as selected and hands the tapped CropModel to the listener.
 */
package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevio.photo.editor.R

/** The crop tool's ratios, each its icon over its name; the current one is shown selected. A tap reports the ratio. */
class CropAdapter(private val listener: OnCropSelectedListener) : RecyclerView.Adapter<ItemHolder>() {

    /**
     * Callers fill and edit this list directly. The adapter sends no change notices itself, so
     * callers must notify it after any edit.
     */
    @JvmField
    val crops = mutableListOf<CropModel>()

    override fun getItemCount() = crops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_crop, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val crop = crops[position]
        holder.itemView.findViewById<ImageView>(R.id.cropIcon).setImageResource(crop.icRes)
        holder.itemView.findViewById<TextView>(R.id.cropTitle).text = crop.name
        holder.itemView.isSelected = crop.current
        // The click closure captures this row's model, so rebinding the row replaces it.
        holder.itemView.setOnClickListener { listener.onCropSelected(crop) }
    }

    interface OnCropSelectedListener {
        fun onCropSelected(crop: CropModel)
    }
}
