/*
 * Wraps ML Kit face detection behind the LandmarksModel interface and turns a flat list of contour
 * points into named facial-feature landmarks. Three detection entry points each run a FaceDetector
 * task on an unrotated InputImage. Each reports through a callback from the task's success or
 * failure listener, so results arrive asynchronously and failures become empty arrays.
 * firebaseVisionFaceDetector supplies landmark points for the whole bitmap or for a padded crop
 * around a known face, while firebaseVisionFastFaceDetector supplies only bounding boxes.
 * getFaceLandmarks is synchronous and depends only on the fixed index layout of the point list it
 * receives.
 */
package firebase.landmarks

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import app.billing.commands.Marker as BitmapManager
import com.norrebex.gradient.photo.api.landmarks.LandmarksModel
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.api.landmarks.domain.height
import com.norrebex.gradient.photo.api.landmarks.domain.width
import app.core.services.FeatureMarker as DispatchersProvider
import app.billing.PerformanceTraceFactory as PerformanceTracer
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.asin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class FirebaseLandmarksModel(
    bitmapManager: BitmapManager,
    private val firebaseVisionFaceDetector: FaceDetector,
    private val firebaseVisionFastFaceDetector: FaceDetector,
    performanceTracer: PerformanceTracer,
    private val dispatchersProvider: DispatchersProvider
) : LandmarksModel, CoroutineScope {

    override fun detectFaceLandmarksByBitmap(bitmap: Bitmap, callback: (Bitmap?, Array<PointF>) -> Unit) {
        // Rotation is passed as 0, so the bitmap is analysed as already upright.
        firebaseVisionFaceDetector.process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results ->
                // Largest detected face by bounding box area
                val face = results.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }

                // The input bitmap is handed back on success, and with no face the points array is
                // empty, so a non-null bitmap is what separates "no face" from failure.
                callback(bitmap, face?.getLandmarks() ?: arrayOf())
            }
            .addOnFailureListener {
                // A null bitmap is the only failure signal; the exception itself is dropped.
                callback(null, arrayOf())
            }
    }

    override fun detectFaceLandmarksByBitmapInBoundingBox(
        bitmap: Bitmap,
        face: Face,
        callback: (Bitmap?, Array<PointF>) -> Unit
    ) {
        // Grow the face box by 15% on each side, clamped to the bitmap
        val marginX = (face.width() * 0.15).toInt()
        val marginY = (face.height() * 0.15).toInt()
        // Example: a 200×100 face box at left 20, top 40 gives margins 30 and 15, so the crop
        // starts at x = max(0, -10) = 0 and y = 25; endX and endY are likewise capped at the
        // bitmap's width and height.
        val startX = maxOf(0f, face.left - marginX)
        val startY = maxOf(0f, face.top - marginY)
        val endX = minOf(bitmap.width.toFloat(), face.right + marginX).toInt()
        val endY = minOf(bitmap.height.toFloat(), face.bottom + marginY).toInt()
        // Start coordinates stay floats until here and are truncated to whole pixels for the crop
        // rectangle.
        val boundingRect = Rect(startX.toInt(), startY.toInt(), endX, endY)
        // Detection runs on this new cropped bitmap alone, so landmarks come back relative to its
        // top-left corner.
        val boundingBitmap = Bitmap.createBitmap(
            bitmap, boundingRect.left, boundingRect.top, boundingRect.width(), boundingRect.height()
        )

        firebaseVisionFaceDetector.process(InputImage.fromBitmap(boundingBitmap, 0))
            .addOnSuccessListener { results ->
                val face = results
                    .filter { it.getLandmarks().isNotEmpty() }
                    .maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }

                val localLandmark = face?.getLandmarks() ?: arrayOf()
                // The shift is the float crop origin: with the crop at (0, 25), a local point (10,
                // 12) moves to (10, 37) in the source bitmap.
                val xShift = startX
                val yShift = startY

                // Move points from the cropped bitmap back into source bitmap coordinates
                val globalPoints = localLandmark.map {
                    PointF(it.x + xShift, it.y + yShift)
                }.toTypedArray()

                // The cropped bitmap is returned, but the points are in source-bitmap coordinates,
                // so drawing them on the returned bitmap needs the shift undone.
                callback(boundingBitmap, globalPoints)
            }
            .addOnFailureListener {
                callback(null, arrayOf())
            }
    }

    /**
     * Each read builds a fresh SupervisorJob, so coroutines launched on this scope share no parent
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + SupervisorJob()

    override fun detectFaces(bitmap: Bitmap, shouldResize: Boolean, callback: (Array<Face>) -> Unit) {
        firebaseVisionFastFaceDetector.process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results ->
                val firebaseFacesResponse = results
                    .map { face ->
                        Face(face.boundingBox)
                    }
                    .toTypedArray()

                callback(firebaseFacesResponse)
            }
            .addOnFailureListener {
                // Failure and "no faces found" both give an empty array.
                callback(arrayOf())
            }
    }

    override fun getFaceLandmarks(points: List<PointF>): List<FaceLandmarks> {
        // A full face contour has at least 131 points
        if (points.isEmpty() || points.size < 131)
            // The highest index read below is 130, so any list shorter than 131 returns an empty
            // result instead of throwing; points past index 130 are ignored.
            return listOf()

        val faceLandmarks = mutableListOf<FaceLandmarks>()

        // This box around every point is passed on only with the chin landmark.
        val mask = RectF(
            points.minBy { it.x }!!.x,
            points.minBy { it.y }!!.y,
            points.maxBy { it.x }!!.x,
            points.maxBy { it.y }!!.y
        )
        // subList end indices are exclusive, so the left eye is points 56 through 71 (16 points),
        // and its centre is their plain mean.
        val leftEye = points.subList(56, 72)

        val leftEyePoint = PointF(
            leftEye.map { it.x }.average().toFloat(),
            leftEye.map { it.y }.average().toFloat()
        )
        // Two spans across the eye contour, 56 to 64 and 61 to 68, go into the landmark alongside
        // the centre.
        val leftEyeDistance = points[56].distance(points[64])
        val leftEyeDistance2 = points[61].distance(points[68])
        val leftEyeLandmark = FaceLandmarks.LeftEyeLandmark(
            leftEye,
            leftEyePoint,
            leftEyeDistance,
            leftEyeDistance2
        )

        // Right eye is points 72 through 87, built the same way as the left.
        val rightEye = points.subList(72, 88)
        val rightEyePoint = PointF(
            rightEye.map { it.x }.average().toFloat(),
            rightEye.map { it.y }.average().toFloat()
        )
        val rightEyeDistance = points[72].distance(points[80])
        val rightEyeDistance2 = points[75].distance(points[84])
        val rightEyeLandmark = FaceLandmarks.RightEyeLandmark(
            rightEye,
            rightEyePoint,
            rightEyeDistance,
            rightEyeDistance2
        )

        // Lips cover 38 points, 88 through 125, with one span from point 88 to point 98.
        val lips = points.subList(88, 126)
        val lipsPoint = PointF(
            lips.map { it.x }.average().toFloat(),
            lips.map { it.y }.average().toFloat()
        )
        val lipsDistance = points[88].distance(points[98])
        val lipsLandmark = FaceLandmarks.LipsLandmark(lips, lipsPoint, lipsDistance)

        // Chin is points 7 through 29; chin.subList(11, 20) is points 18 to 26 and chin.subList(3,
        // 12) is points 10 to 18, so points[18] is where the two windows meet.
        val chin = points.subList(7, 30)
        val chinInnerPoint = PointF(
            chin.subList(11, 20).map { it.x }.average().toFloat(),
            chin.subList(11, 20).map { it.y }.average().toFloat()
        )
        val chinOuterPoint = PointF(
            chin.subList(3, 12).map { it.x }.average().toFloat(),
            chin.subList(3, 12).map { it.y }.average().toFloat()
        )
        val chinLandmark = FaceLandmarks.ChinLandmark(
            chin,
            points[18],
            chinInnerPoint,
            chinOuterPoint,
            mask
        )

        // Nose is the last five points, 126 to 130, with the first of them also passed as a
        // separate anchor.
        val noses = points.subList(126, 131)
        val nosePoint = PointF(
            noses.map { it.x }.average().toFloat(),
            noses.map { it.y }.average().toFloat()
        )
        val noseLandmark = FaceLandmarks.NoseLandmark(noses, nosePoint, points[126])

        // Forehead joins points 32 to 35 with 0 to 4, nine points in that order; the anchors are
        // points 0, 32 and 4.
        val forehead = points.subList(32, 36) + points.subList(0, 5)
        val fstForeheadPoint = points[0]
        val sndForeheadPoint = points[32]
        val trdForeheadPoint = points[4]
        val foreheadMask = FaceLandmarks.Forehead(
            forehead,
            fstForeheadPoint,
            sndForeheadPoint,
            trdForeheadPoint
        )

        // Each brow combines two five-point runs: lead is 36 to 40 plus 41 to 45, slave is 46 to
        // 50 plus 51 to 55, with each slave run reversed.
        val leftEyebrowLead = points.subList(36, 41)
        val rightEyebrowLead = points.subList(41, 46)
        val leftEyebrowSlave = points.subList(46, 51).reversed()
        val rightEyebrowSlave = points.subList(51, 56).reversed()
        // Centre of the ten lead points; the mask below is their bounding box.
        val leftEyebrowPoint = PointF(
            (leftEyebrowLead + rightEyebrowLead)
                .map { it.x }
                .average()
                .toFloat(),
            (leftEyebrowLead + rightEyebrowLead)
                .map { it.y }
                .average()
                .toFloat()
        )
        val rightEyebrowPoint = PointF(
            (leftEyebrowSlave + rightEyebrowSlave)
                .map { it.x }
                .average()
                .toFloat(),
            (leftEyebrowSlave + rightEyebrowSlave)
                .map { it.y }
                .average()
                .toFloat()
        )
        val leftEyebrowMask = RectF(
            (leftEyebrowLead + rightEyebrowLead).minBy { it.x }!!.x,
            (leftEyebrowLead + rightEyebrowLead).minBy { it.y }!!.y,
            (leftEyebrowLead + rightEyebrowLead).maxBy { it.x }!!.x,
            (leftEyebrowLead + rightEyebrowLead).maxBy { it.y }!!.y
        )
        val rightEyebrowMask = RectF(
            (leftEyebrowSlave + rightEyebrowSlave).minBy { it.x }!!.x,
            (leftEyebrowSlave + rightEyebrowSlave).minBy { it.y }!!.y,
            (leftEyebrowSlave + rightEyebrowSlave).maxBy { it.x }!!.x,
            (leftEyebrowSlave + rightEyebrowSlave).maxBy { it.y }!!.y
        )

        // Tilt of the brow: vertical offset of its outermost points over their distance
        val leftEyebrowAngle = asin(
            abs(
                (leftEyebrowLead + rightEyebrowLead)
                    .minBy { it.x }!!.y - (leftEyebrowLead + rightEyebrowLead)
                    .maxBy { it.x }!!.y
            ).toDouble() /
                    (leftEyebrowLead + rightEyebrowLead)
                        .minBy { it.x }!!
                        .distance(
                            (leftEyebrowLead + rightEyebrowLead)
                                .maxBy { it.x }!!
                        )
        )

        // Same as the lead angle and in radians from 0 to pi/2 because of abs: a vertical offset
        // of 30 over a distance of 50 gives asin(0.6), about 0.64, and if both ends are the same
        // point the ratio is 0/0 and the angle is NaN.
        val rightEyebrowAngle = asin(
            abs(
                (leftEyebrowSlave + rightEyebrowSlave)
                    .minBy { it.x }!!.y - (leftEyebrowSlave + rightEyebrowSlave)
                    .maxBy { it.x }!!.y
            ).toDouble() /
                    (leftEyebrowSlave + rightEyebrowSlave)
                        .minBy { it.x }!!
                        .distance(
                            (leftEyebrowSlave + rightEyebrowSlave)
                                .maxBy { it.x }!!
                        )
        )
        // Angles are narrowed to Float for the landmark objects.
        val leftEyebrowLandmark = FaceLandmarks.LeftBrow(
            leftEyebrowLead,
            rightEyebrowLead,
            leftEyebrowPoint,
            leftEyebrowMask,
            leftEyebrowAngle.toFloat()
        )
        val rightEyebrowLandmark = FaceLandmarks.RightBrow(
            leftEyebrowSlave,
            rightEyebrowSlave,
            rightEyebrowPoint,
            rightEyebrowMask,
            rightEyebrowAngle.toFloat()
        )

        // Result order is fixed: left eye, right eye, lips, chin, nose, forehead, left brow, right
        // brow.
        faceLandmarks.add(leftEyeLandmark)
        faceLandmarks.add(rightEyeLandmark)
        faceLandmarks.add(lipsLandmark)
        faceLandmarks.add(chinLandmark)
        faceLandmarks.add(noseLandmark)
        faceLandmarks.add(foreheadMask)
        faceLandmarks.add(leftEyebrowLandmark)
        faceLandmarks.add(rightEyebrowLandmark)

        return faceLandmarks
    }

    override fun isFaceDetectorReady(): Boolean {
        // Always reports ready; nothing in this class initialises the detectors.
        return true
    }

    /**
     * Empty body: the callback is never invoked.
     */
    override fun prepareFaceDetector(callback: () -> Unit) { }
}
