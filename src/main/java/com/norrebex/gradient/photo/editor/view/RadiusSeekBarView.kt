package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The brush's size slider, written from its callers (app/brush BrushRadiusBinder): it reports the
 * radius the user drags it to as a share (0..1) of the largest.
 */
class RadiusSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var listener: (Float) -> Unit = {}

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener(radius)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = listener(radius)
        })
    }

    /** The radius shown, 0..1 of the largest. */
    val radius: Float get() = progress.toFloat() / max

    fun setOnRadiusChangedListener(listener: (Float) -> Unit) {
        this.listener = listener
    }
}
