/*
 * Draws a mask bitmap over the sticker layout, colouring it through a bitmap shader and blending
 * it into the canvas with a Porter-Duff transfer mode, and can outline the current sticker.
 * setBounds must be called before setMask, because setMask scales both bitmaps to the bounds size.
 * onDraw shifts the canvas to the bounds' top-left corner, so the mask's first pixel lands there.
 * Setting blendingMode changes the xfermode on the shared paint, so the new mode applies from the
 * next draw.
 */
package com.norrebex.gradient.photo.editor.view.stickers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.common.android.core.ui.utils.dpToPx
import com.common.android.core.ui.utils.getColor
import com.common.android.core.ui.utils.toPorterDuffMode
import com.norrebex.gradient.photo.editor.R
import app.blend.BlendMode2 as BlendingMode

class ChangeBackLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0) : StickerLayout(context, attrs, defStyle) {

  /**
   * Shared paint for the mask: it holds the shader, the transfer mode and, when borders are on,
   * the colour filter.
   */
  private val bitmapPaint = Paint()
  private var bounds: Rect? = null
  private val matrix = Matrix()
  private val stickerRect = RectF()

  private var maskBitmap: Bitmap? = null
  private var shaderBitmap: Bitmap? = null
  var blendingMode = BlendingMode.NORMAL
    set(value) {
      field = value

      // A mode with no Porter-Duff counterpart gives null, which clears the xfermode.
      val porterDuffMode = value.toPorterDuffMode()?.let {
        PorterDuffXfermode(it)
      }
      bitmapPaint.xfermode = porterDuffMode
    }

  var isDrawBorder = false
  private var boundsTop = 0f
  private var boundsLeft = 0f
  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = dpToPx(1f)
    color = getColor(context, R.color.colorAccent)
    // SRC_ATOP keeps the outline only where the canvas already has pixels.
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
  }
  private val borderPath = Path()
  private val borderRect = RectF()

  // Both bitmaps are scaled to the size of the current bounds; the shader bitmap is only set once.
  fun setMask(mask: Bitmap, bitmap: Bitmap) {
    // Throws if setBounds has not been called.
    maskBitmap = Bitmap.createScaledBitmap(mask, bounds!!.width(), bounds!!.height(), false)

    if (shaderBitmap == null) {
      shaderBitmap =
          Bitmap.createScaledBitmap(bitmap, bounds!!.width(), bounds!!.height(), false)
      // The shader and the mask have the same size and origin, so each mask pixel takes the colour
      // of the matching shader pixel.
      bitmapPaint.shader = BitmapShader(shaderBitmap!!, Shader.TileMode.CLAMP,
          Shader.TileMode.CLAMP)
    }
    if (isDrawBorder) {
      // DST_OVER with white puts white behind every pixel, so transparent areas come out white.
      bitmapPaint.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.DST_OVER)
    }
  }

  /** setMask under the name the double exposure panel calls. */
  fun setMaskBitmaps(mask: Bitmap, bitmap: Bitmap) = setMask(mask, bitmap)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Until bounds are set, only the parent's drawing happens.
    bounds?.let {
      // The mask is drawn relative to the top-left corner of the bounds.
      canvas?.translate(boundsLeft, boundsTop)
      maskBitmap?.let { bitmap ->
        canvas?.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
      }
      canvas?.translate(-boundsLeft, -boundsTop)

      if (isDrawBorder) {
        currentSticker?.let {
          borderPath.reset()

          stickerRect.set(
              0f,
              0f,
              it.width.toFloat(),
              it.height.toFloat())

          borderPath.addRect(
              stickerRect,
              Path.Direction.CW)
          borderPath.transform(it.matrix)

          canvas?.drawPath(borderPath, borderPaint)
        }
      }
    }
  }

  fun setBounds(bounds: Rect) {
    this.bounds = bounds
    boundsTop = bounds.top.toFloat()
    boundsLeft = bounds.left.toFloat()
  }
}
