// Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu), which is not served:
// the builder members the editor calls, shown through android.widget.ListPopupWindow.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.TextView

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit) = MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var style = 0
    var dropdownGravity = 0
    var dropDownHorizontalOffset: Int? = null
    private val items = mutableListOf<ItemHolder>()

    // Every section's items join one flat list here, with no divider between sections, unlike
    // material-popup-menu, which separates its sections.
    fun section(init: SectionHolder.() -> Unit) {
        SectionHolder().init()
    }

    fun build() = MaterialPopupMenu(style, dropdownGravity, dropDownHorizontalOffset, items)

    inner class SectionHolder {
        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: CharSequence? = null
        var labelRes = 0
        var icon = 0
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val dropdownGravity: Int,
    private val dropDownHorizontalOffset: Int?,
    private val items: List<MaterialPopupMenuBuilder.ItemHolder>
) {
    fun show(context: Context, anchor: View) {
        val themed = ContextThemeWrapper(context, style)
        val adapter = object : ArrayAdapter<MaterialPopupMenuBuilder.ItemHolder>(themed, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    val item = items[position]
                    text = item.label ?: context.getString(item.labelRes)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    compoundDrawablePadding = paddingStart
                }
        }
        val measureParent = FrameLayout(themed)
        ListPopupWindow(themed).apply {
            setAdapter(adapter)
            anchorView = anchor
            setDropDownGravity(dropdownGravity)
            dropDownHorizontalOffset?.let { horizontalOffset = it }
            setContentWidth((0 until adapter.count).maxOfOrNull {
                adapter.getView(it, null, measureParent).apply { measure(0, 0) }.measuredWidth
            } ?: 0)
            isModal = true
            setOnItemClickListener { _, _, position, _ ->
                items[position].callback()
                dismiss()
            }
            show()
        }
    }
}
