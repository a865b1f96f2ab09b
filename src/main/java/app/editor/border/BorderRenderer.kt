/*
 * Renders a border effect onto a new canvas that is as wide as the source bitmap, with a height
 * derived from the view model's aspect ratio. A background is prepared according to the border
 * type: a solid color, a texture or photo resized to cover the canvas, or the current image,
 * optionally blurred. BorderScript is then configured from the view model's scale, rotation,
 * shifts and scale factor. The script runs in two passes: prepare takes the source allocation and
 * an intermediate one of the same type, and that intermediate allocation then becomes the script's
 * input for execute at canvas size. Every RenderScript object, including the context passed in, is
 * destroyed before the new bitmap is returned.
 */
package app.editor.border

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.Short4
import android.renderscript.Type
import app.photo.pipeline.operation.RenderScriptEffect
import app.photo.script.BorderScript
import com.norrebex.gradient.photo.editor.view.borders.BorderView.BorderType
import com.norrebex.gradient.photo.editor.view.borders.BorderView.Orientation

/**
 * textureBitmap is read only for TEXTURE borders and photoBitmap only for PHOTO borders. For
 * either type, a null bitmap leaves that background unset.
 */
class BorderRenderer(
        renderScript: RenderScript,
        val viewModel: BorderViewModel,
        val textureBitmap: Bitmap? = null,
        val photoBitmap: Bitmap? = null
) : RenderScriptEffect(renderScript = renderScript) {

    /**
     * Builds the bordered bitmap in one call. The RenderScript context is destroyed at the end, so
     * it cannot be used again after this returns.
     */
    override fun renderEffect(renderScript: RenderScript): Bitmap {
        val script = BorderScript(renderScript)
        val resizeIntrinsic = ScriptIntrinsicResize.create(renderScript)
        val aspectRatio = viewModel.aspectRatio
        // The non-null assertion throws if the base effect has no bitmap set.
        val outBitmap = bitmap!!
        val newWidth = outBitmap.width
        // Integer truncation applies here: a width of 1000 with an aspect ratio of 1.25 gives 800,
        // and 0.75 gives 1333.
        val newHeight = (outBitmap.width / aspectRatio).toInt()



        // Wraps the source image. Several later steps reuse it as the script input, the element
        // type for the backgrounds and the prepare source.
        val scTmpAlloc = Allocation.createFromBitmap(renderScript, outBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        // auxIn and auxOut share the canvas size, so execute iterates over newWidth by newHeight
        // cells.
        val auxIn = Allocation.createTyped(
                renderScript, Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                .setX(newWidth)
                .setY(newHeight)
                .create(),
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
        )
        val auxOut = Allocation.createTyped(renderScript, auxIn.type,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)

        val newBitmap = Bitmap.createBitmap(newWidth, newHeight, outBitmap.config)

        script.setAllocation(scTmpAlloc)
        // bgAlloc stays null for COLOR, for a missing texture or photo, and for non-album unblurred
        // current photos. The fitted sizes then stay 0, or equal the source size.
        var bgAlloc: Allocation? = null
        var fittedWidth = 0
        var fittedHeight = 0
        when (viewModel.borderType) {
            BorderType.COLOR -> {
                val fillColor = viewModel.borderColor
                // Unpacks an ARGB int into (r, g, b, a). For example, 0xFF336699 becomes (51, 102,
                // 153, 255).
                script.setColor(Short4(((fillColor shr 16 and 0xFF)).toShort(), ((fillColor shr 8 and 0xFF)).toShort(),
                        ((fillColor and 0xFF)).toShort(), ((fillColor shr 24 and 0xFF)).toShort()))
            }
            BorderType.TEXTURE -> {
                val tmpBitmap = textureBitmap
                if (tmpBitmap != null) {
                    val tmpAlloc = Allocation.createFromBitmap(renderScript, tmpBitmap)
                    val textureRatio = tmpBitmap.width.toFloat() / tmpBitmap.height

                    // This is a cover fit. With a 1000x800 landscape source, newHeight 1000 and a
                    // 2000x1000 texture (ratio 2), tempWidth is 500, which is below 1000, so the
                    // fit is 2000x1000. A 500x1000 texture (ratio 0.5) gives tempWidth 2000
                    // instead, so the fit is 1000x2000.
                    fittedHeight = if (viewModel.originalOrientation == Orientation.PORTRAIT) outBitmap.height else newHeight
                    fittedWidth = outBitmap.width
                    val tempWidth = (fittedWidth / textureRatio).toInt()
                    if (tempWidth < fittedHeight) {
                        fittedWidth = (fittedHeight * textureRatio).toInt()
                    } else {
                        fittedHeight = tempWidth
                    }

                    bgAlloc = Allocation.createTyped(renderScript,
                            Type.createXY(renderScript, scTmpAlloc.element, fittedWidth, fittedHeight)
                    )
                    resizeIntrinsic.setInput(tmpAlloc)
                    resizeIntrinsic.forEach_bicubic(bgAlloc)
                    // The bicubic resize has already copied the texture into bgAlloc, so the
                    // unscaled allocation can be freed.
                    tmpAlloc.destroy()
                    script.setTexture(bgAlloc)
                }
            }
            BorderType.PHOTO -> {
                val tmpBitmap = photoBitmap
                if (tmpBitmap != null) {
                    // Uses the same cover fit as TEXTURE, but the result goes to the photo slot.
                    val tmpAlloc = Allocation.createFromBitmap(renderScript, tmpBitmap)
                    val textureRatio = tmpBitmap.width.toFloat() / tmpBitmap.height

                    fittedHeight = if (viewModel.originalOrientation == Orientation.PORTRAIT) outBitmap.height else newHeight
                    fittedWidth = outBitmap.width
                    val tempWidth = (fittedWidth / textureRatio).toInt()
                    if (tempWidth < fittedHeight) {
                        fittedWidth = (fittedHeight * textureRatio).toInt()
                    } else {
                        fittedHeight = tempWidth
                    }

                    bgAlloc = Allocation.createTyped(renderScript,
                            Type.createXY(renderScript, scTmpAlloc.element, fittedWidth, fittedHeight)
                    )
                    resizeIntrinsic.setInput(tmpAlloc)
                    resizeIntrinsic.forEach_bicubic(bgAlloc)
                    tmpAlloc.destroy()
                    script.setPhoto(bgAlloc)
                }
            }
            BorderType.CURRENT_PHOTO -> {
                if (viewModel.originalOrientation == Orientation.ALBUM) {
                    // Scales the source to fill the canvas height. A 1000x800 source with
                    // newHeight 1000 gives 1250x1000.
                    fittedWidth = (newHeight.toFloat() / outBitmap.height * outBitmap.width).toInt()
                    fittedHeight = newHeight

                    bgAlloc = Allocation.createTyped(renderScript,
                            Type.createXY(renderScript, scTmpAlloc.element, fittedWidth, fittedHeight)
                    )
                    val cTmpBitmap = bitmap!!
                    val currentAlloc = Allocation.createFromBitmap(renderScript, cTmpBitmap,
                            Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                    resizeIntrinsic.setInput(currentAlloc)
                    resizeIntrinsic.forEach_bicubic(bgAlloc)
                    currentAlloc.destroy()
                    script.setPhoto(bgAlloc)
                } else {
                    fittedWidth = outBitmap.width
                    fittedHeight = outBitmap.height
                    // The source allocation is passed without resizing; it is freed as scTmpAlloc,
                    // not as bgAlloc.
                    script.setPhoto(scTmpAlloc)
                }
            }
            BorderType.CURRENT_BLUR_PHOTO -> {
                if (viewModel.originalOrientation == Orientation.ALBUM) {
                    fittedWidth = (newHeight.toFloat() / outBitmap.height * outBitmap.width).toInt()
                    fittedHeight = newHeight

                    bgAlloc = Allocation.createTyped(renderScript,
                            Type.createXY(renderScript, scTmpAlloc.element, fittedWidth, fittedHeight)
                    )

                    // Blurs at the source size first, then resizes the blurred copy to the fitted
                    // size.
                    val blurAlloc = blur(renderScript, outBitmap)
                    resizeIntrinsic.setInput(blurAlloc)
                    resizeIntrinsic.forEach_bicubic(bgAlloc)
                    blurAlloc.destroy()
                    script.setPhoto(bgAlloc)
                } else {
                    fittedWidth = outBitmap.width
                    fittedHeight = outBitmap.height
                    // The blurred allocation is owned here and is freed at the end through
                    // bgAlloc.
                    bgAlloc = blur(renderScript, outBitmap)
                    script.setPhoto(bgAlloc)
                }
            }
            else -> Unit
        }
        // Centers the scaled photo horizontally by width and vertically by the source height. With
        // newWidth 1000, newHeight 1000, height 800 and scale 0.8, the result is 100 and 180.
        script.setCenterX(newWidth / 2f - newWidth * viewModel.scale / 2f)
        script.setCenterY(newHeight / 2f - outBitmap.height * viewModel.scale / 2f)
        script.setBorderType(viewModel.borderType.ordinal.toShort())
        script.setWidth(newWidth.toLong())
        script.setHeight(newHeight.toLong())
        script.setPhotoWidth((newWidth * viewModel.scale).toLong())
        script.setPhotoHeight((outBitmap.height * viewModel.scale).toLong())
        script.setHalfWidth(newWidth * viewModel.scale / 2)
        script.setHalfHeight(outBitmap.height * viewModel.scale / 2)
        script.setRotate(viewModel.rotate)
        var shiftX = viewModel.imageShiftX - viewModel.matrixTranslateX
        var shiftY = viewModel.imageShiftY - viewModel.matrixTranslateY
        // The width and height are switched to the source size before the shifts and the prepare
        // pass. The shifts are scaled by values read back from the script.
        script.setWidth(outBitmap.width.toLong())
        script.setHeight(outBitmap.height.toLong())
        script.setShiftX(shiftX * script.scaledWidth / viewModel.outerBorderWidth)
        script.setShiftY(shiftY * script.scaledHeight / viewModel.outerBorderHeight)
        script.setScaleX(viewModel.scaleFactor)
        script.setScaleY(viewModel.scaleFactor)

        // prepare runs while the script's dimensions are still the source size.
        val tmpRsAlloc = Allocation.createTyped(renderScript, scTmpAlloc.type)
        script.prepare(scTmpAlloc, tmpRsAlloc)

        shiftX = viewModel.imageShiftX - viewModel.matrixTranslateX
        shiftY = viewModel.imageShiftY - viewModel.matrixTranslateY
        // Centers the fitted background. With a 1000-wide canvas and a 1250-wide fit, the offset
        // is 500 - 625 = -125.
        script.offsetX = (newWidth / 2) - (fittedWidth / 2)
        script.offsetY = (newHeight / 2) - (fittedHeight / 2)
        script.setShiftX(shiftX * script.fittedWidth / viewModel.borderWidth)
        script.setShiftY(shiftY * script.fittedHeight / viewModel.borderHeight)
        // The canvas size is restored after prepare, so execute works at newWidth by newHeight.
        script.setWidth(newWidth.toLong())
        script.setHeight(newHeight.toLong())
        script.setMaskWidth(fittedWidth)
        script.setMaskHeight(fittedHeight)
        script.setAllocation(tmpRsAlloc)

        // The intermediate result set just above is the input here; auxOut receives the final
        // image.
        script.execute(auxIn, auxOut)
        auxOut.copyTo(newBitmap)

        scTmpAlloc.destroy()
        auxIn.destroy()
        auxOut.destroy()
        bgAlloc?.destroy()
        tmpRsAlloc.destroy()
        resizeIntrinsic.destroy()
        script.destroy()
        // The context passed in is destroyed as well as the local objects.
        renderScript.destroy()
        return newBitmap
    }

    /**
     * Returns a new allocation at the bitmap's size, and the caller must destroy it. The temporary
     * input and the intrinsic are freed before returning.
     */
    fun blur(
            rs: RenderScript,
            bitmap: Bitmap
    ): Allocation {
        //этот Bitmap мы блюрим
        val blurInput = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        //результат блюра
        val blurOutput = Allocation.createTyped(rs, blurInput.type)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25f)
        blur.setInput(blurInput)
        blur.forEach(blurOutput)
        blur.destroy()
        blurInput.destroy()
        return blurOutput
    }
}
