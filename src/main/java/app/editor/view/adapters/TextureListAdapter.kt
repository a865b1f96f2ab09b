/*
 * Shows each texture as a 56 dp centre-cropped image that Glide loads from its icon URL. The
 * active texture is marked selected and drawn at full opacity.
 */
package app.editor.view.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.dpToPx
import app.editor.model.ToolModel
import com.bumptech.glide.Glide

/** The border textures' previews; the active one is shown selected. A tap reports the texture with [toolModel]. */
class TextureListAdapter(
    private val textures: List<TextureModel>,
    private val listener: TextureClickListener
) : RecyclerView.Adapter<ItemHolder>() {

    var toolModel: ToolModel? = null

    override fun getItemCount() = textures.size

    /**
     * The row view is built in code rather than from a layout, at a fixed size converted from dp
     * to pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(56.dpToPx(), 56.dpToPx())
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val texture = textures[position]
        Glide.with(holder.itemView).load(texture.iconUrl).into(holder.itemView as ImageView)
        holder.itemView.isSelected = texture.isActive
        // Inactive textures are dimmed to 60% opacity.
        holder.itemView.alpha = if (texture.isActive) 1f else 0.6f
        // toolModel must be set before any tap, because the non-null assertion throws while it is
        // null.
        holder.itemView.setOnClickListener { listener.onTextureClick(texture, toolModel!!) }
    }

    interface TextureClickListener {
        fun onTextureClick(textureModel: TextureModel, toolModel: ToolModel)
    }
}
