package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** A slider from 0 to max (100 unless set) that reports the user's drags; setProgress reports nothing unless told to. */
class SimpleSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    fun interface OnProgressChangeListener {
        /** displayValue is the value shown (as [OnValueChangeListener]'s); isStopped is true once, when the user lets go. */
        fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, displayValue: Int, isStopped: Boolean)
    }

    /** The tools' listeners: the slider's value, the value shown (less mid, the neutral position), and whether the user let go. */
    fun interface OnValueChangeListener {
        fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean)
    }

    /** The colour mix sliders' name for [OnValueChangeListener]. */
    interface ValueChangeListener : OnValueChangeListener

    /** The border tool's listener ([OnValueChangeListener] under its names): every change it hears is the user's. */
    interface Listener {
        fun onSliderChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, fromUser: Boolean)
    }

    /** [Listener] under the name the waist panel's listener implements. */
    interface OnSliderChangeListener : Listener

    /** OnValueChangeListener under the name the lips panel's listener implements. */
    fun interface OnChangeListener : OnValueChangeListener

    private var listener: OnProgressChangeListener? = null

    /** The neutral position, shown as 0. */
    @set:JvmName("putMid")
    var mid = 0

    /** [mid] and [step] as the callers of both languages set them. */
    fun setMid(value: Int) {
        mid = value
    }

    fun setStep(value: Int) {
        step = value
    }

    /** Whether the value shown is less mid (on unless set off). */
    private var shiftEnabled = true
    private fun displayValue(progress: Int) = if (shiftEnabled) progress - mid else progress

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

    private var gradientColors: IntArray? = null
    private var gradientPositions: FloatArray? = null
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The track drawn as a gradient of these colours (the colour mix's hue, saturation, luminance), at [setLineGradientPositions]. */
    fun setLineGradientColors(colors: IntArray) {
        gradientColors = colors
        invalidate()
    }

    fun setLineGradientPositions(positions: FloatArray) {
        gradientPositions = positions
        invalidate()
    }

    /** Puts the slider at [value]; [animate] moves the thumb there smoothly. Reports nothing. */
    fun setValue(value: Int, animate: Boolean) = super.setProgress(value, animate)

    /** Puts the slider at [progress]; [report] hands it on to the listener as a settled value (the retouch's opening animation ends so). */
    override fun setProgress(progress: Int, report: Boolean) {
        super.setProgress(progress, false)
        if (report) listener?.onProgressChanged(this, progress, displayValue(progress), true)
    }

    override fun onDraw(canvas: Canvas) {
        gradientColors?.let { colors ->
            val y = height / 2f
            gradientPaint.shader = LinearGradient(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, colors, gradientPositions, Shader.TileMode.CLAMP)
            canvas.drawRect(paddingLeft.toFloat(), y - 2 * resources.displayMetrics.density, (width - paddingRight).toFloat(), y + 2 * resources.displayMetrics.density, gradientPaint)
        }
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
        @JvmName("putStep") set(value) { keyProgressIncrement = value }

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(this@SimpleSliderView, progress, displayValue(progress), false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onProgressChanged(this@SimpleSliderView, progress, displayValue(progress), true)
            }
        })
    }

    /** Puts the slider at value (within min..max), reporting nothing. */
    fun setValue(value: Int) {
        progress = value
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    fun setOnProgressChangeListener(listener: OnValueChangeListener) {
        this.listener = listener.let {
            object : OnProgressChangeListener {
                override fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, displayValue: Int, isStopped: Boolean) =
                    it.onValueChanged(sliderView, progress, displayValue, isStopped)
            }
        }
    }

    fun setOnProgressChangeListener(listener: Listener) = setOnProgressChangeListener(object : OnValueChangeListener {
        override fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean) =
            listener.onSliderChanged(sliderView, value, displayValue, true)
    })
}
