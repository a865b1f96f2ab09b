package app.photo.render

import android.graphics.Bitmap
import e.y.d
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/* The Kotlin tools' suspending calls of RenderScriptProcessor's members, which take their continuation as e.y.d. */

/** blendWithTexture under the name the sticker's apply step calls: the texture drawn over the bitmap at its place. */
suspend fun RenderScriptProcessor.applyEffect(
    bitmap: Bitmap, texture: Bitmap, offsetX: Float, offsetY: Float, scale: Float, rotation: Float, alpha: Float
): Bitmap = suspendCoroutineUninterceptedOrReturn { blendWithTexture(bitmap, texture, offsetX, offsetY, scale, rotation, alpha, frame(it)) }

suspend fun RenderScriptProcessor.cropAsync(
    bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int, config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap = suspendCoroutineUninterceptedOrReturn { cropAsync(bitmap, x, y, width, height, config, frame(it)) }

suspend fun RenderScriptProcessor.cropRotateAsync(bitmap: Bitmap, x: Float, y: Float, angle: Int, flip: Boolean): Bitmap =
    suspendCoroutineUninterceptedOrReturn { cropRotateAsync(bitmap, x, y, angle, flip, frame(it)) }

suspend fun RenderScriptProcessor.blurMask(mask: Bitmap, processMask: Boolean, radius: Float): Bitmap =
    suspendCoroutineUninterceptedOrReturn { blurMask(mask, processMask, radius, frame(it)) }

suspend fun RenderScriptProcessor.applyEffectAsync(
    bitmap: Bitmap, width: Int, height: Int, offsetX: Float, offsetY: Float, scale: Float, rotation: Float
): Bitmap = suspendCoroutineUninterceptedOrReturn { applyEffectAsync(bitmap, width, height, offsetX, offsetY, scale, rotation, frame(it)) }

private fun <T> frame(continuation: Continuation<T>): d<T> = object : d<T>, Continuation<T> by continuation {}
