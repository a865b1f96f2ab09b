/*
 * Lists blend mode names in a RecyclerView. blendMode and selectedBlendingMode are one field under
 * two names, and each bind compares the row's mode with it to set isSelected. toolModel is passed
 * along with the tapped record. Setting either field does not rebind rows by itself, since the
 * shown code calls no notify method.
 */
package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.blend.BlendMode2
import app.editor.model.BlendingModeRecord
import app.editor.model.ToolModel

/** Blend mode names; the one equal to [selectedBlendingMode] is shown selected. A tap reports the mode with [toolModel]. */
class BlendingModesAdapter(
    @LayoutRes private val layoutRes: Int,
    private val modes: List<BlendingModeRecord>,
    private val listener: OnBlendingModeSelectedListener
) : RecyclerView.Adapter<ItemHolder>() {

    @JvmField
    var blendMode: BlendMode2? = null

    /** The selected mode under the editor's name for it. */
    var selectedBlendingMode: BlendMode2?
        get() = blendMode
        set(value) { blendMode = value }

    @JvmField
    var toolModel: ToolModel? = null

    override fun getItemCount() = modes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val mode = modes[position]
        (holder.itemView as TextView).text = mode.name
        // When no mode is selected (null), only a row whose mode is itself null would show as
        // selected.
        holder.itemView.isSelected = mode.mode == selectedBlendingMode
        // toolModel is read when the tap happens, so a change after binding still reaches the
        // listener.
        holder.itemView.setOnClickListener { listener.onBlendingModeSelected(mode, toolModel) }
    }

    interface OnBlendingModeSelectedListener {
        fun onBlendingModeSelected(blendingModeModel: BlendingModeRecord, toolModel: ToolModel?)
    }
}
