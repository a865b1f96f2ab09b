/*
 * Draws a bitmap as a sticker, scaled at construction so the image either fits inside or fills the
 * inherited bounds. The init block picks that scale and records the unscaled corner points.
 * Drawing uses the inherited matrix, and setBlendingMode swaps the inherited paint's xfermode.
 */
package app.blend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import kotlin.math.max
import kotlin.math.min

open class BitmapSticker(override val bitmap: Bitmap,
                    x: Float = 0F,
                    y: Float = 0F,
                    rotation: Float = 0F,
                    scale: Float = 0F,
                    alpha: Float = 1F,
                    fill: Boolean = false, clipRect: Rect
) : Sticker(x, y, rotation, scale, alpha, clipRect) {

    init {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val scaleX = 1F * bounds.width() / width
        val scaleY = 1F * bounds.height() / height
        // For a 200x100 bitmap in 400x400 bounds, scaleX is 2 and scaleY is 4: fill takes 4 and
        // overflows the width, otherwise 2 keeps the whole image inside.
        val scale = if (fill)
            max(scaleX, scaleY)
        else
            min(scaleX, scaleY)

        setScale(scale)
        // Corner x,y pairs run clockwise from the top-left, in unscaled bitmap pixels.
        corners[0]=0F
        corners[1]=0F
        corners[2]=width
        corners[3]=0F
        corners[4]=width
        corners[5]=height
        corners[6]=0F
        corners[7]=height
        corners[8]=0F
        corners[8]=0F
    }

    /** NORMAL draws plainly; the other modes are the PorterDuff modes of the same name. */
    fun setBlendingMode(mode: BlendMode2) {
        // valueOf throws IllegalArgumentException for any mode name with no matching
        // PorterDuff.Mode.
        paint.xfermode = if (mode == BlendMode2.NORMAL) null else PorterDuffXfermode(PorterDuff.Mode.valueOf(mode.name))
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height
}
