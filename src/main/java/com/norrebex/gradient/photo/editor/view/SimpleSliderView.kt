package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** A slider from 0 to max (100 unless set) that reports the user's drags; setProgress reports nothing. */
class SimpleSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    interface OnProgressChangeListener {
        /** isStopped is true once, when the user lets go. */
        fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, max: Int, isStopped: Boolean)
    }

    /** The tools' listeners: the slider's value, the value shown (less mid, the neutral position), and whether the user let go. */
    interface OnValueChangeListener {
        fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean)
    }

    private var listener: OnProgressChangeListener? = null

    /** The neutral position, shown as 0. */
    var mid = 0

    /** A key press moves the slider by step. */
    var step: Int
        get() = keyProgressIncrement
        set(value) { keyProgressIncrement = value }

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(this@SimpleSliderView, progress, max, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onProgressChanged(this@SimpleSliderView, progress, max, true)
            }
        })
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    fun setOnProgressChangeListener(listener: OnValueChangeListener) {
        this.listener = listener.let {
            object : OnProgressChangeListener {
                override fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, max: Int, isStopped: Boolean) =
                    it.onValueChanged(sliderView, progress, progress - mid, isStopped)
            }
        }
    }
}
