/*
 * Flattens its groups into one row list, each group's rows after those of the groups before it,
 * and turns a group's own inserted or removed rows into notifications at the matching adapter
 * positions.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import g.r.a.GroupDataObserver
import g.r.a.h_2

/**
 * Stand-in for Groupie's GroupAdapter (not served): the rows of its expandable groups, one view
 * type per item layout; a group's inserted and removed rows are notified at their place.
 */
class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = mutableListOf<ExpandableGroup>()

    fun add(group: ExpandableGroup) {
        val start = itemCount
        groups.add(group)
        group.a_5 = this
        notifyItemRangeInserted(start, group.a())
    }

    fun getAdapterPosition(item: h_2<*>): Int {
        var start = 0
        for (group in groups) {
            val index = group.indexOf(item)
            if (index >= 0) return start + index
            start += group.a()
        }
        return -1
    }

    override fun getItemCount() = groups.sumOf { it.a() }

    override fun getItemViewType(position: Int) = item(position).b()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupieViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) as VH

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) = (item(position) as h_2<VH>).a(holder, position)

    override fun a(group: ExpandableGroup, positionStart: Int, itemCount: Int) =
        notifyItemRangeInserted(start(group) + positionStart, itemCount)

    override fun b(group: ExpandableGroup, positionStart: Int, itemCount: Int) =
        notifyItemRangeRemoved(start(group) + positionStart, itemCount)

    private fun start(group: ExpandableGroup) = groups.takeWhile { it !== group }.sumOf { it.a() }

    private fun item(position: Int): h_2<*> {
        var rest = position
        for (group in groups) {
            if (rest < group.a()) return group.get(rest)
            rest -= group.a()
        }
        throw IndexOutOfBoundsException("$position")
    }
}
