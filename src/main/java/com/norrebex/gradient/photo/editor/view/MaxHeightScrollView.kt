package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * Missing class, written from its callers and name: the scroll view of a tool's slider rows,
 * never taller than maxHeight (a third of the screen unless set); past that its rows scroll.
 */
class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    var maxHeight = context.resources.displayMetrics.heightPixels / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
