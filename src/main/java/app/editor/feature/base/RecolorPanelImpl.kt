package app.editor.feature.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.R
import app.editor.model.ToolModel
import app.editor.view.adapters.ColorModel
import editor.view.EditorView
import g.k.a.e.e.s.f

/**
 * Missing class, written from its callers (the hair, lips, skin and text colour panels): the
 * palette panel of a ColorPaletteFeature, a row of colour swatches; a tap hands the colour to the
 * feature, the active one is ringed.
 */
open class RecolorPanelImpl(
    context: Context,
    editorView: EditorView,
    private val feature: ColorPaletteFeature<*>,
    toolModel: ToolModel
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), ColorPaletteView {

    override val layoutId = R.layout.layout_recolor_tool
    override val toolContainerId = R.id.recolorToolContainer
    override val horizontalMargin = 0
    // The colour tools preview on the editor's canvas, which stays shown.
    override val shouldHideEditorView = false

    /** Shows [colors]; [animate] lays the row out anew with its animation. */
    fun setColors(colors: List<ColorModel>, animate: Boolean = true) {
        val list = view.findViewById<RecyclerView>(R.id.recolorColorsRecycler)
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = ColorsAdapter()
        }
        (list.adapter as ColorsAdapter).colors = colors
        list.adapter!!.notifyDataSetChanged()
        if (animate) list.scheduleLayoutAnimation()
    }

    /** The skin tool's name for [setColors]. */
    fun setItems(colors: List<ColorModel>, animate: Boolean = true) = setColors(colors, animate)

    private inner class ColorsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var colors: List<ColorModel> = emptyList()

        override fun getItemCount() = colors.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(f.e(40), f.e(40)).apply { setMargins(f.e(4), f.e(8), f.e(4), f.e(8)) }
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val color = colors[position]
            holder.itemView.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color.color)
                if (color.isActive) setStroke(f.e(3), Color.WHITE)
            }
            holder.itemView.setOnClickListener { feature.onColorSelected(color) }
        }
    }
}
