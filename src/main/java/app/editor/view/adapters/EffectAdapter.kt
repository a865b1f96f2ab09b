/*
 * Lists effects as text rows with an icon above the text. Which row shows as selected depends on
 * selectable. updateItems replaces the contents in place and rebinds every row.
 */
package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevio.photo.editor.R

/**
 * Effects as icon and name. A [selectable] list shows each effect's own selected flag, another
 * the effect whose id is [selectedEffectId]. A tap reports the effect.
 */
class EffectAdapter(
    private val effects: MutableList<EffectModel>,
    private val listener: OnEffectSelectedListener
) : RecyclerView.Adapter<ItemHolder>() {

    var selectable = false

    @JvmField
    var selectedEffectId: String? = null

    override fun getItemCount() = effects.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_effect, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val effect = effects[position]
        // The root of item_effect must be a TextView, or this cast throws.
        val item = holder.itemView as TextView
        item.text = effect.name
        item.setCompoundDrawablesWithIntrinsicBounds(0, effect.icon, 0, 0)
        // When selectable is false and selectedEffectId is null, no row is selected, because every
        // id is a non-null String.
        holder.itemView.isSelected = if (selectable) effect.selected else effect.id == selectedEffectId
        holder.itemView.setOnClickListener { listener.onEffectSelected(effect) }
    }

    fun updateItems(items: List<EffectModel>) {
        // This clears and refills the same list object passed to the constructor, so the caller's
        // list changes too.
        effects.clear()
        effects.addAll(items)
        // Every row is rebound, so changes to selected flags also show.
        notifyDataSetChanged()
    }

    fun setEffects(items: List<EffectModel>) = updateItems(items)

    interface OnEffectSelectedListener {
        fun onEffectSelected(effect: EffectModel)
    }
}
