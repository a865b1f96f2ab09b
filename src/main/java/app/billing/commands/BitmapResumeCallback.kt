package app.billing.commands

import android.graphics.Bitmap
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** A bitmap load's callback that resumes the coroutine waiting for it, unless it was cancelled. */
class BitmapResumeCallback(private val continuation: CancellableContinuation<Bitmap?>) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (continuation.isActive) continuation.resume(bitmap)
    }
}
