package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

    /** The border tool's listener ([OnValueChangeListener] under its names): every change it hears is the user's. */
    interface Listener {
        fun onSliderChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, fromUser: Boolean)
    }

    private var listener: OnProgressChangeListener? = null

    /** The neutral position, shown as 0. */
    var mid = 0

    /** Whether the value shown is less mid (on unless set off). */
    private var shiftEnabled = true

    private var labels: Map<Int, String> = emptyMap()
    private var showLabels = false
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 10 * resources.displayMetrics.scaledDensity
    }

    /** Texts shown under the slider at their values (the retouch's weak, average, strong). */
    fun setLabels(labels: Map<Int, String>) {
        this.labels = labels
        invalidate()
    }

    fun setShowLabels(show: Boolean) {
        showLabels = show
        invalidate()
    }

    fun setShiftEnabled(enabled: Boolean) {
        shiftEnabled = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showLabels || max <= min) return
        val track = width - paddingLeft - paddingRight
        labels.forEach { (value, text) ->
            canvas.drawText(text, paddingLeft + track * (value - min) / (max - min).toFloat(), height - labelPaint.descent(), labelPaint)
        }
    }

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
                    it.onValueChanged(sliderView, progress, if (shiftEnabled) progress - mid else progress, isStopped)
            }
        }
    }

    fun setOnProgressChangeListener(listener: Listener) = setOnProgressChangeListener(object : OnValueChangeListener {
        override fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean) =
            listener.onSliderChanged(sliderView, value, displayValue, true)
    })
}
