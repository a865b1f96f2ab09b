package com.norrebex.gradient.photo.ui.core.view.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A horizontal LinearLayoutManager that widens the items to share the list's width equally when
 * they are narrower than their share; wider items keep their size and the list scrolls.
 */
class SpanningLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        super.measureChildWithMargins(child, widthUsed, heightUsed)
        if (orientation != HORIZONTAL || itemCount == 0) return
        val share = (width - paddingLeft - paddingRight) / itemCount
        val decoration = getDecoratedMeasuredWidth(child) - child.measuredWidth
        if (getDecoratedMeasuredWidth(child) < share) {
            child.measure(
                View.MeasureSpec.makeMeasureSpec(share - decoration, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(child.measuredHeight, View.MeasureSpec.EXACTLY)
            )
        }
    }
}
