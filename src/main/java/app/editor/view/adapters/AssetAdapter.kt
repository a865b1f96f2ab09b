package app.editor.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.StickerAssetModel
import app.editor.model.TextAssetModel
import com.bumptech.glide.Glide
import app.editor.model.ToolBase
import app.editor.model.ToolType

/** The assets of a tool; a tap reports the asset with [tool]. A text style shows its name in its font, an image its preview. */
class AssetAdapter(
    @LayoutRes private val layoutRes: Int,
    private val assets: List<ToolBase>,
    private val listener: OnAssetSelectedListener
) : RecyclerView.Adapter<ItemHolder>() {

    @JvmField
    var tool: ToolType? = null

    override fun getItemCount() = assets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val asset = assets[position]
        if (asset is TextAssetModel) {
            val view = holder.itemView as TextView
            view.text = asset.name
            // The font is looked up by its res/font name, as the editor does for text stickers.
            view.typeface = asset.key?.let {
                ResourcesCompat.getFont(view.context, view.resources.getIdentifier(it, "font", view.context.packageName))
            }
        }
        if (asset is StickerAssetModel) {
            Glide.with(holder.itemView).load(asset.previewUrl).into(holder.itemView as ImageView)
        }
        holder.itemView.setOnClickListener { listener.onAssetSelected(asset, tool) }
    }

    interface OnAssetSelectedListener {
        fun onAssetSelected(assetModel: ToolBase, tool: ToolType?)
    }
}
