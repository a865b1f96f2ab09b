package firebase.landmarks

import android.graphics.PointF
import com.google.mlkit.vision.face.Face
import kotlin.math.hypot

/** Every contour point of the face, the contours in ML Kit's order (131 points for a full face). */
fun Face.getLandmarks(): Array<PointF> = allContours.flatMap { it.points }.toTypedArray()

fun PointF.distance(other: PointF) = hypot(x - other.x, y - other.y)
