/*
 * Renders text into a bitmap and draws that bitmap as a sticker. The update method picks a text
 * size that fits the bounds height and lays the text out centered. It then reuses or replaces the
 * bitmap and resets scale and corners. Construction runs update once, so a rendered bitmap exists
 * afterwards.
 */
package app.blend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.core.util.dpToPx
import kotlin.math.ceil
import kotlin.math.min

open class TextSticker (
    private var _text: CharSequence = "",
    private var _font: Font? = null,
    x: Float = 0f,
    y: Float = 0f,
    rotation: Float = 0f,
    scale: Float = 0f, clipRect: Rect
) : Sticker(x, y, rotation, scale, 1f, clipRect) {
    /**
     * Update recycles a replaced bitmap, so a caller holding an old reference may find it
     * recycled; createBitmap returns a separate copy.
     */
    var renderedBitmap: Bitmap? = null

    /**
     * The size search starts at the maximum and steps down by 2 pixels, never going below the
     * minimum.
     */
    private var minTextSizePixels = 64.dpToPx().toFloat()
    private var maxTextSizePixels = 128.dpToPx().toFloat()

    /**
     * Shared with measureTextHeight, which overwrites its textSize on every call.
     */
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    override val bitmap get() = renderedBitmap

    /** A copy of the rendered text, untouched by later renders. */
    fun createBitmap(): Bitmap? = renderedBitmap?.copy(Bitmap.Config.ARGB_8888, false)

    init {
        // The init block must stay after the property initializers, because Kotlin runs them in
        // declaration order and update needs textPaint.
        update(false)
    }

    fun update(keepCenter: Boolean) {
        // Taken before rescaling so that setCenter can restore the old position.
        var center = center
        var text = _text
        val font = _font
        textPaint.style = Paint.Style.FILL
        if (font != null) {
            textPaint.color = font.color
            textPaint.typeface = font.typeface
        }
        // Semi-transparent black shadow with a 4 px blur radius, offset 2 px down.
        textPaint.setShadowLayer(4f, 0f, 2f, Color.parseColor("#80000000"))

        // Copies color, typeface and shadow now; its text size is set explicitly once the search
        // ends.
        val testPaint = TextPaint(textPaint)
        // Text measuring 900 px against 600 px bounds gives a wrap width of 600.
        var maxLineWidth = textPaint.measureText(text, 0, text.length)
        val lineWidth =
            if (maxLineWidth > bounds.width()) bounds.width() else maxLineWidth.toInt()
        // Step 1: Determine text size
        var testTextSize = maxTextSizePixels
        var textHeight = measureTextHeight(text, bounds.width(), testTextSize)
        // The loop shrinks the text only when it is taller than the bounds. For example, 400 px of
        // text in 300 px bounds shrinks until it is at most 300 px or the minimum size is reached.
        var lineHeight = if (textHeight > bounds.height()) bounds.height() else textHeight
        while (textHeight > lineHeight) {
            if (testTextSize <= minTextSizePixels)
                break

            // Decrease text size
            testTextSize = Math.max(testTextSize - 2, minTextSizePixels)

            // Measure with new text size
            textHeight = measureTextHeight(text, lineWidth, testTextSize)
        }
        testPaint.textSize = testTextSize

        // This single-line width becomes the layout width, so the text wraps only at explicit line
        // breaks.
        maxLineWidth = testPaint.measureText(text, 0, text.length)


        // Finally, create staticlayout real layout
        val layout = StaticLayout(
            this._text, testPaint, ceil(
                maxLineWidth
            ).toInt().coerceAtLeast(1),
            Layout.Alignment.ALIGN_CENTER, 1f, 0.0f, true
        )

        var width = layout.width
        lineHeight = layout.height

        // The bitmap is at least 13% of the bounds height. With a 1000 px bounds height, 80 px of
        // text gives a height of 130, while 200 px of text gives 200.
        val heightRatio: Float = 1f * lineHeight / bounds.height()
        val minSquareRatioRenderedText = 0.13f
        val rectFractionToRenderText = Math.max(minSquareRatioRenderedText, heightRatio)

        val height = (rectFractionToRenderText * bounds.height().toFloat()).toInt()

        val bitmap: Bitmap

        val renderedBitmap = this.renderedBitmap
        // A same-sized bitmap is reused and cleared to transparent instead of being reallocated.
        if (renderedBitmap == null || renderedBitmap.width != width || renderedBitmap.height != height) {
            // Bitmap size has changed, create a new one
            bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        } else {
            bitmap = renderedBitmap
            bitmap.eraseColor(0)
        }

        val canvas = Canvas(bitmap)
        canvas.save()
        //if rendered text is shorter than the bitmap, center the text vertically
        if (lineHeight < height) {
            val yOffset: Int = (height - lineHeight) / 2

            canvas.translate(0f, yOffset.toFloat())
        }

        layout.draw(canvas)
        canvas.restore()
        // The old bitmap is recycled only when a new one replaced it.
        if (renderedBitmap != null && renderedBitmap != bitmap && !renderedBitmap.isRecycled)
            renderedBitmap.recycle()

        this.renderedBitmap = bitmap

        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()

        // Scales the bitmap to fit wholly inside the bounds.
        setScale(min(1F * bounds.width() / w, 1F * bounds.height() / h))
        corners[0]=0F
        corners[1]=0F
        corners[2]=w
        corners[3]=0F
        corners[4]=w
        corners[5]=h
        corners[6]=0F
        corners[7]=h
        corners[8]=0F
        corners[8]=0F
        if (keepCenter) {
            setCenter(center)
        }
    }

    /**
     * Uses 1 px of extra line spacing, while the final layout uses 0, so measured heights can
     * slightly exceed the drawn ones.
     */
    private fun measureTextHeight(
        text: CharSequence,
        maxWidth: Int,
        textSizePixels: Float
    ): Int {
        textPaint.textSize = textSizePixels
        return StaticLayout(
            text, textPaint, maxWidth,
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true
        ).height

    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        if (renderedBitmap != null) {
            canvas.drawBitmap(renderedBitmap!!, matrix, paint)
        }
    }

    /**
     * Reads 0 while no bitmap has been rendered.
     */
    override val width: Int
        get() = if (renderedBitmap != null)
            renderedBitmap!!.width
        else
            0

    override val height: Int
        get() = if (renderedBitmap != null)
            renderedBitmap!!.height
        else
            0

    companion object {

    }

}
