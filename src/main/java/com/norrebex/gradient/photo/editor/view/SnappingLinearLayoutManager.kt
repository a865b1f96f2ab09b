/*
 * Routes RecyclerView.smoothScrollToPosition through its own LinearSmoothScroller. Measuring,
 * laying out and instant scrolls stay with LinearLayoutManager.
 */
package com.norrebex.gradient.photo.editor.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A list layout whose smooth scroll stops with the item at the list's start. */
class SnappingLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START on both axes lets one scroller serve either orientation, where the
            // default snap picks an edge by the scroll's direction.
            override fun getHorizontalSnapPreference() = SNAP_TO_START
            override fun getVerticalSnapPreference() = SNAP_TO_START
        }.apply { targetPosition = position })
    }
}
