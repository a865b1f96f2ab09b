/*
 * A self-reposting Runnable scrolls the attached list a fixed step along the manager's orientation
 * every frame interval until it is stopped. The list it posts on is its only state, and null means
 * stopped.
 */
package com.norrebex.gradient.photo.ui.core.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that, once started, scrolls its list on its own a few pixels a frame.
 */
class AutoscrollLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null
    private val step = object : Runnable {
        override fun run() {
            recyclerView?.let {
                if (orientation == HORIZONTAL) it.scrollBy(STEP_PX, 0) else it.scrollBy(0, STEP_PX)
                // Reposts itself on the same list; stopAutoscroll ends the loop by removing the
                // pending callback and clearing the list.
                it.postDelayed(this, FRAME_MILLIS)
            }
        }
    }

    fun startAutoscroll(recyclerView: RecyclerView) {
        // Removes any step still pending on an earlier list, so only one loop runs at a time.
        stopAutoscroll()
        this.recyclerView = recyclerView
        recyclerView.postDelayed(step, FRAME_MILLIS)
    }

    fun stopAutoscroll() {
        recyclerView?.removeCallbacks(step)
        recyclerView = null
    }

    private companion object {
        /**
         * 2 pixels every 16 ms is about 125 pixels a second.
         */
        const val STEP_PX = 2
        const val FRAME_MILLIS = 16L
    }
}
