package app.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PointF
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute as fetch
import kotlin.math.hypot

/* The small helpers the magic brush imports from app.common.utils. */

object CoroutineUtils {
    /** The distance between two points. */
    fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}

/** dp in pixels of this screen. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** The fetched picture (the pipeline's fetch under the name the brush imports). */
suspend fun ImageFetchOperation.execute(): Bitmap? = fetch()
