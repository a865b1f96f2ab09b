package com.norrebex.gradient.photo.editor.view.borders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * The border tool's preview of the photo in its border: a frame of the photo's shape fitted in the
 * view, filled by the border (a colour, a texture, a picked photo, the photo itself or it blurred),
 * with the photo at [currentScale] in its centre. Its fields are the border's state that the tool
 * hands to the renderer on Apply ([prepareForApply] first).
 */
class BorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** What fills the border: a colour, a texture, a picked photo, the photo itself or it blurred. */
    enum class BorderType { COLOR, TEXTURE, PHOTO, CURRENT_PHOTO, CURRENT_BLUR_PHOTO }

    enum class Orientation { PORTRAIT, ALBUM }

    private var photo: Bitmap? = null
    private var background: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val frame = RectF()

    /** The frame's width over its height: the photo's. */
    var aspectRatio = 1f
        private set
    var borderType = BorderType.COLOR
        private set
    var colorBorder = Color.WHITE
        private set
    var orientation = Orientation.PORTRAIT
        private set

    /** The photo's size in the frame (1: it fills the frame, no border). */
    var currentScale = 1f
        private set
    val scaleFactor = 1f
    val currentRotate = 0f
    val imageBorderShiftX = 0f
    val imageBorderShiftY = 0f
    val matrixTranslateX = 0f
    val matrixTranslateY = 0f

    /** The frame's and the border background's sizes on screen, which the renderer scales the shifts by. */
    var outerBorderWidth = 1f
        private set
    var outerBorderHeight = 1f
        private set
    var borderWidth = 1f
        private set
    var borderHeight = 1f
        private set

    fun setBitmap(bitmap: Bitmap) {
        photo = bitmap
        aspectRatio = bitmap.width.toFloat() / bitmap.height
        orientation = if (bitmap.height >= bitmap.width) Orientation.PORTRAIT else Orientation.ALBUM
        invalidate()
    }

    /** The size slider's value, 0 to 100: at 100 the photo takes half the frame. */
    fun setScale(value: Int) {
        currentScale = 1f - value / 200f
        invalidate()
    }

    fun setBorderColor(color: Int) = setBorder(BorderType.COLOR, null).also { colorBorder = color }

    fun setBorderTexture(texture: Bitmap) = setBorder(BorderType.TEXTURE, texture)

    fun setBorderWithPhoto(photo: Bitmap) = setBorder(BorderType.PHOTO, photo)

    fun setBorderWithCurrentPhoto() = setBorder(BorderType.CURRENT_PHOTO, photo)

    fun setBorderWithCurrentBlurPhoto(blurPhoto: Bitmap) = setBorder(BorderType.CURRENT_BLUR_PHOTO, blurPhoto)

    private fun setBorder(type: BorderType, bitmap: Bitmap?) {
        borderType = type
        background = bitmap
        invalidate()
    }

    /** Takes the sizes on screen that the state's shifts are in. */
    fun prepareForApply() {
        layoutFrame()
        outerBorderWidth = max(1f, frame.width())
        outerBorderHeight = max(1f, frame.height())
        val cover = background?.let { coverRect(it) }
        borderWidth = max(1f, cover?.width()?.toFloat() ?: frame.width())
        borderHeight = max(1f, cover?.height()?.toFloat() ?: frame.height())
    }

    private fun layoutFrame() {
        val width = width.toFloat()
        val height = height.toFloat()
        val frameWidth = min(width, height * aspectRatio)
        val frameHeight = frameWidth / aspectRatio
        frame.set((width - frameWidth) / 2f, (height - frameHeight) / 2f, (width + frameWidth) / 2f, (height + frameHeight) / 2f)
    }

    /** The bitmap scaled to cover the frame, centred on it. */
    private fun coverRect(bitmap: Bitmap): Rect {
        val scale = max(frame.width() / bitmap.width, frame.height() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        return Rect((frame.centerX() - w / 2f).toInt(), (frame.centerY() - h / 2f).toInt(),
                (frame.centerX() + w / 2f).toInt(), (frame.centerY() + h / 2f).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val photo = photo ?: return
        layoutFrame()
        canvas.save()
        canvas.clipRect(frame)
        val border = background
        if (borderType == BorderType.COLOR || border == null) {
            canvas.drawColor(colorBorder)
        } else {
            canvas.drawBitmap(border, null, coverRect(border), paint)
        }
        canvas.restore()
        val photoWidth = frame.width() * currentScale
        val photoHeight = frame.height() * currentScale
        canvas.drawBitmap(photo, null, RectF(frame.centerX() - photoWidth / 2f, frame.centerY() - photoHeight / 2f,
                frame.centerX() + photoWidth / 2f, frame.centerY() + photoHeight / 2f), paint)
    }
}
