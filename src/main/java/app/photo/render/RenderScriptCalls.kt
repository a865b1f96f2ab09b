package app.photo.render

import android.graphics.Bitmap

/* The Kotlin tools' calls of RenderScriptProcessor's members (suspending calls to Kotlin, as they take their continuation last) under the names and defaults the tools use. */

/** blendWithTexture under the name the sticker's apply step calls: the texture drawn over the bitmap at its place. */
suspend fun RenderScriptProcessor.applyEffect(
    bitmap: Bitmap, texture: Bitmap, offsetX: Float, offsetY: Float, scale: Float, rotation: Float, alpha: Float
): Bitmap = blendWithTexture(bitmap, texture, offsetX, offsetY, scale, rotation, alpha)

/** cropAsync with its default config (ARGB_8888), as the crop's operation calls it by its parameters' names. */
suspend fun RenderScriptProcessor.cropAsync(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
    cropAsync(bitmap, x, y, width, height, Bitmap.Config.ARGB_8888)
