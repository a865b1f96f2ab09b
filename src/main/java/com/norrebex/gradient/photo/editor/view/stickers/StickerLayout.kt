/*
 * Keeps an ordered list of stickers and one current sticker that gestures act on. onTouchEvent
 * hands ACTION_DOWN to onDown, which picks a mode (a flip tap, the zoom handle or a drag) and
 * records the start point. A second finger turns a drag into a pinch, and onMove applies each step
 * for the mode, through turnTo for pinch and zoom. The last position, distance and angle fields
 * are set on the DOWN events and read by the MOVE events after them. Each gesture step is reported
 * to the listener after the sticker has been changed.
 */
package com.norrebex.gradient.photo.editor.view.stickers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.blend.Sticker
import app.core.util.dpToPx
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Shows stickers over the photo, clipped to the clip rectangle. One finger drags the touched
 * sticker, two fingers scale and rotate it. With controls shown, the selected sticker has a frame,
 * a flip handle at its top-left corner and a zoom handle (scale and rotate about its centre) at
 * its bottom-right corner.
 */
open class StickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Called from touch handling on the UI thread, after the change is already applied;
     * onStickerRotated gets the turn in degrees for that one step only.
     */
    interface StickerLayoutListener {
        fun onStickerSelected(sticker: Sticker)
        fun onStickerMoved(sticker: Sticker, dx: Float, dy: Float)
        fun onStickerScaled(sticker: Sticker)
        fun onStickerRotated(sticker: Sticker, angle: Float)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerZoomed(sticker: Sticker)
        fun onStickerTouchUp(sticker: Sticker)
    }

    /**
     * NONE ignores moves; DRAG follows one finger, PINCH two fingers, ZOOM the bottom-right
     * handle.
     */
    private enum class Gesture { NONE, DRAG, PINCH, ZOOM }

    /**
     * List order is draw order: later stickers paint over earlier ones and win the hit test in
     * onDown.
     */
    private val stickers = mutableListOf<Sticker>()
    /**
     * While null, moves do nothing and no frame or handles are drawn.
     */
    var currentSticker: Sticker? = null
    private var clipRectangle: Rect? = null
    private var listener: StickerLayoutListener? = null
    private var hideControls = false
    private var locked = false
    private var gesture = Gesture.NONE
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Distance and angle in degrees at the previous pinch or zoom step; turnTo reads them and then
     * replaces them.
     */
    private var lastDistance = 0f
    private var lastAngle = 0f
    private val handleRadius = 12.dpToPx().toFloat()
    private val framePath = Path()
    private val controlPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 1.dpToPx().toFloat()
    }

    fun setClipRectangle(rect: Rect) {
        clipRectangle = rect
        invalidate()
    }

    fun setStickerLayoutListener(listener: StickerLayoutListener?) {
        this.listener = listener
    }

    fun setHideControls(hide: Boolean) {
        hideControls = hide
        invalidate()
    }

    /** A locked layout ignores touches. */
    fun setLock(lock: Boolean) {
        locked = lock
    }

    fun clear() {
        stickers.clear()
        currentSticker = null
        invalidate()
    }

    /** clear under the name the background tools' panels call. */
    fun clearStickers() = clear()

    /**
     * Duplicates are not checked, so adding the same sticker twice draws it twice.
     */
    fun addSticker(sticker: Sticker, select: Boolean = true) {
        stickers.add(sticker)
        if (select) currentSticker = sticker
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Only the stickers are clipped; the frame and handles are drawn after restore and stay
        // visible outside the clip.
        clipRectangle?.let { canvas.clipRect(it) }
        stickers.forEach { it.draw(canvas) }
        canvas.restore()
        val sticker = currentSticker ?: return
        if (hideControls) return
        // Read as four x,y pairs in order: c[0],c[1] is the flip corner and c[4],c[5] the zoom
        // corner, the same indices onDown tests.
        val c = sticker.mappedCorners()
        framePath.reset()
        framePath.moveTo(c[0], c[1])
        for (i in 2 until 8 step 2) framePath.lineTo(c[i], c[i + 1])
        framePath.close()
        controlPaint.style = Paint.Style.STROKE
        canvas.drawPath(framePath, controlPaint)
        controlPaint.style = Paint.Style.FILL
        canvas.drawCircle(c[0], c[1], handleRadius, controlPaint)
        canvas.drawCircle(c[4], c[5], handleRadius, controlPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while locked lets the touch pass to the views beneath.
        if (locked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return onDown(event.x, event.y)
            // Only a second finger during a drag starts a pinch. A zoom stays a zoom, and a DOWN
            // that hit nothing never gets here, since onDown returned false.
            MotionEvent.ACTION_POINTER_DOWN -> if (gesture == Gesture.DRAG && event.pointerCount == 2) {
                gesture = Gesture.PINCH
                lastDistance = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                lastAngle = degrees(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
            }
            MotionEvent.ACTION_MOVE -> onMove(event)
            // Lifting either finger ends the pinch; the remaining finger moves nothing until a new
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> gesture = Gesture.NONE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                gesture = Gesture.NONE
                // Reported for the current sticker even if the touch changed nothing.
                currentSticker?.let { listener?.onStickerTouchUp(it) }
            }
        }
        return true
    }

    private fun onDown(x: Float, y: Float): Boolean {
        lastX = x
        lastY = y
        val current = currentSticker
        if (current != null && !hideControls) {
            val c = current.mappedCorners()
            // Handles are tested before the stickers, so a tap on a handle over another sticker
            // still acts on the current one. A flip leaves the gesture at NONE, so the following
            // moves do nothing.
            if (hypot(x - c[0], y - c[1]) <= handleRadius) {
                current.flip()
                listener?.onStickerFlipped(current)
                invalidate()
                return true
            }
            if (hypot(x - c[4], y - c[5]) <= handleRadius) {
                gesture = Gesture.ZOOM
                // Distance and angle are measured from the sticker's centre, so dragging the
                // handle scales and turns the sticker about that centre.
                val (cx, cy) = current.centerX to current.centerY
                lastDistance = hypot(x - cx, y - cy)
                lastAngle = degrees(x - cx, y - cy)
                return true
            }
        }
        // lastOrNull picks the topmost sticker under the finger; a miss returns false and keeps
        // the current selection.
        val touched = stickers.lastOrNull { it.contains(x, y) } ?: return false
        currentSticker = touched
        gesture = Gesture.DRAG
        listener?.onStickerSelected(touched)
        invalidate()
        return true
    }

    private fun onMove(event: MotionEvent) {
        val sticker = currentSticker ?: return
        when (gesture) {
            Gesture.DRAG -> {
                // Deltas are taken from the previous MOVE, not from the DOWN, so each step adds
                // only the new motion.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                sticker.move(dx, dy)
                listener?.onStickerMoved(sticker, dx, dy)
            }
            Gesture.PINCH -> {
                // Vector from finger 0 to finger 1: its length drives the scale and its direction
                // the turn.
                val vx = event.getX(1) - event.getX(0)
                val vy = event.getY(1) - event.getY(0)
                val turn = turnTo(sticker, hypot(vx, vy), degrees(vx, vy))
                listener?.onStickerScaled(sticker)
                listener?.onStickerRotated(sticker, turn)
            }
            Gesture.ZOOM -> {
                val (cx, cy) = sticker.centerX to sticker.centerY
                turnTo(sticker, hypot(event.x - cx, event.y - cy), degrees(event.x - cx, event.y - cy))
                listener?.onStickerZoomed(sticker)
            }
            Gesture.NONE -> return
        }
        invalidate()
    }

    /** Scales and rotates the sticker by the change from the last distance and angle; returns the turn. */
    private fun turnTo(sticker: Sticker, distance: Float, angle: Float): Float {
        // With lastDistance 100 and distance 120 the sticker scales by 1.2; the guard skips the
        // scale when the last distance was 0, as when both fingers touch one point. An angle going
        // from 30 to 45 turns it by 15 degrees.
        if (lastDistance > 0f) sticker.scaleBy(distance / lastDistance)
        val turn = angle - lastAngle
        sticker.rotateBy(turn)
        lastDistance = distance
        lastAngle = angle
        return turn
    }

    /**
     * atan2 gives -180..180 degrees from the positive x axis; screen y grows downward, so a
     * positive turn is clockwise on screen.
     */
    private fun degrees(dx: Float, dy: Float) = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
}
