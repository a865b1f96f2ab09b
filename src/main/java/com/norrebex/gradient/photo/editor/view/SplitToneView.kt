/*
 * Maps a touch point to a hue and saturation pair and draws the picker as two stacked gradients
 * under a ring marker. onSizeChanged rebuilds both shaders for the current size. onTouchEvent
 * writes the shared hue and saturation fields and notifies both listeners. onDraw reads those same
 * fields to place the marker, so what is drawn always matches the last value reported.
 */
package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.core.util.dpToPx

/**
 * A tone picker: the hue runs along the width (0..360), the saturation down from the top (0..100).
 * A touch reports hue, saturation and the colour they make; the visibility listener hears true
 * while a finger is down (the panel around it fades) and false when it lifts.
 */
class SplitToneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Gets hue (0..360), saturation (0..100) and the packed colour; whatever it returns is
     * ignored.
     */
    private var valueListener: ((Int, Int, Int) -> Any?)? = null
    private var visibilityListener: ((Boolean) -> Any?)? = null
    private var hue = 0
    private var saturation = 0
    private val spectrum = Paint()
    private val fade = Paint()
    private val marker = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
        color = Color.WHITE
    }

    fun setOnToneValueChangeListener(listener: (Int, Int, Int) -> Any?) {
        valueListener = listener
    }

    fun setOnToneVisibilityChangeListener(listener: (Boolean) -> Any?) {
        visibilityListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Seven stops at 0, 60 … 360 degrees, so the strip runs from red at the left edge back to
        // red at the right.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        spectrum.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        // White at the top fading to clear at the bottom, drawn over the spectrum, so the top
        // reads as unsaturated; this matches onTouchEvent, where y = 0 gives saturation 0.
        fade.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> visibilityListener?.invoke(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> visibilityListener?.invoke(false)
        }
        // With width 720, x = 180 gives hue 90; coerceIn keeps values in range while the finger
        // drags outside the view, where x can be negative or past the width.
        hue = (360 * event.x / width).toInt().coerceIn(0, 360)
        saturation = (100 * event.y / height).toInt().coerceIn(0, 100)
        invalidate()
        // Brightness is fixed at 1, so (90, 50) is sent as HSV 90°, 0.5, 1 and the colour is never
        // darkened.
        valueListener?.invoke(hue, saturation, Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation / 100f, 1f)))
        // Returning true even for ACTION_DOWN keeps that gesture's MOVE and UP events coming to
        // this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), spectrum)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fade)
        // Places the marker by the inverse of the touch mapping, so hue 90 on a 720 px wide view
        // lands at x = 180.
        canvas.drawCircle(width * hue / 360f, height * saturation / 100f, 8.dpToPx().toFloat(), marker)
    }
}
