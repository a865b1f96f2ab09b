package com.norrebex.gradient.photo.editor.feature.waist

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.blend.Sticker2
import app.editor.waist.CropResizeHandles
import kotlin.math.hypot

/**
 * Written from its callers: the waist panel's band over the photo, one [Sticker2] (the panel's
 * [CropResizeHandles]) clipped to the photo's rectangle. A drag on the band moves it; a drag of a
 * side handle sizes it across, of the top or bottom handle along (the handles keep it within its
 * limits and the photo). Each change is reported to the listener.
 */
class WaistControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * The sticker events under the names the panel overrides: b the sticker placed or let go,
     * a(dx, dy) moved, a(angle) turned, d flipped, c sized, e zoomed, a selected.
     */
    interface StickerListener {
        fun b(sticker: Sticker2)
        fun a(sticker: Sticker2, deltaX: Float, deltaY: Float)
        fun a(sticker: Sticker2, angle: Float)
        fun d(sticker: Sticker2)
        fun c(sticker: Sticker2)
        fun e(sticker: Sticker2)
        fun a(sticker: Sticker2)
    }

    private enum class Gesture { NONE, DRAG, WIDTH, HEIGHT }

    private var sticker: Sticker2? = null
    private var clipRectangle: Rect? = null
    private var listener: StickerListener? = null
    private var hideControls = false
    private var locked = false
    private var gesture = Gesture.NONE
    private var lastX = 0f
    private var lastY = 0f

    /** The band's centre, in this view's pixels. */
    val center: PointF
        get() = sticker?.let { PointF(it.positionX, it.positionY) } ?: PointF(width / 2f, height / 2f)

    fun setClipRectangle(rect: Rect) {
        clipRectangle = rect
        invalidate()
    }

    fun setStickerLayoutListener(listener: StickerListener?) {
        this.listener = listener
    }

    fun setHideControls(hide: Boolean) {
        hideControls = hide
        invalidate()
    }

    fun setLock(lock: Boolean) {
        locked = lock
    }

    /** Removes the band. */
    fun a() {
        sticker = null
        invalidate()
    }

    /** Places the band; its geometry is reported at once. */
    fun a(sticker: Sticker2, select: Boolean) {
        this.sticker = sticker
        if (select) listener?.b(sticker)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val band = sticker ?: return
        if (hideControls) return
        canvas.save()
        clipRectangle?.let { canvas.clipRect(it) }
        band.draw(canvas)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val band = sticker ?: return false
        if (locked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val point = PointF(event.x, event.y)
                val handles = band as? CropResizeHandles
                gesture = when {
                    handles != null && handles.hitsWidthHandle(point) -> Gesture.WIDTH
                    handles != null && handles.hitsHeightHandle(point) -> Gesture.HEIGHT
                    band.contains(event.x, event.y) -> Gesture.DRAG
                    else -> return false
                }
                lastX = event.x
                lastY = event.y
                listener?.a(band)
            }
            MotionEvent.ACTION_MOVE -> {
                val handles = band as? CropResizeHandles
                when (gesture) {
                    Gesture.DRAG -> {
                        band.move(event.x - lastX, event.y - lastY)
                        listener?.a(band, event.x - lastX, event.y - lastY)
                    }
                    Gesture.WIDTH, Gesture.HEIGHT -> {
                        val before = hypot(lastX - band.positionX, lastY - band.positionY)
                        val after = hypot(event.x - band.positionX, event.y - band.positionY)
                        if (handles != null && before > 0f) {
                            if (gesture == Gesture.WIDTH) handles.resizeWidth(after / before) else handles.resizeHeight(after / before)
                            listener?.c(band)
                        }
                    }
                    Gesture.NONE -> return true
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (gesture != Gesture.NONE) listener?.b(band)
                gesture = Gesture.NONE
            }
        }
        return true
    }
}
