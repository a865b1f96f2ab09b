package app.photo.render

import android.graphics.Bitmap
import e.y.d
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/* BlemishFixCoroutine's suspending call of RenderScriptProcessor.blemishFix, which takes its continuation as e.y.d. */

suspend fun RenderScriptProcessor.blemishFix(src: Bitmap, centerX: Int, centerY: Int, radius: Int): Bitmap =
    suspendCoroutineUninterceptedOrReturn { blemishFix(src, centerX, centerY, radius, object : d<Bitmap>, Continuation<Bitmap> by it {}) }
