/*
 * Models each face part as a subtype that holds its contour points and centre, with part-specific
 * measures as extra fields; callers branch on the sealed type to read them.
 */
package com.norrebex.gradient.photo.api.landmarks.domain

import android.graphics.PointF
import android.graphics.RectF

/** The parts of one face, each with its contour points and centre (LandmarksModel.getFaceLandmarks). */
sealed class FaceLandmarks(val points: List<PointF>, val center: PointF) {
    class LeftEyeLandmark(points: List<PointF>, center: PointF, val size: Float, val height: Float) : FaceLandmarks(points, center)
    class RightEyeLandmark(points: List<PointF>, center: PointF, val size: Float, val height: Float) : FaceLandmarks(points, center)
    class LipsLandmark(points: List<PointF>, center: PointF, val size: Float) : FaceLandmarks(points, center)
    /**
     * Besides its contour, the chin carries two side points and the rectangle of the whole face.
     */
    class ChinLandmark(points: List<PointF>, center: PointF, val centerLeft: PointF, val centerRight: PointF, val faceRect: RectF) :
        FaceLandmarks(points, center)
    class NoseLandmark(points: List<PointF>, center: PointF, val top: PointF) : FaceLandmarks(points, center)
    class Forehead(points: List<PointF>, center: PointF, val centerLeft: PointF, val centerRight: PointF) : FaceLandmarks(points, center)
    /**
     * A brow's points are its top contour followed by its bottom one, so 5 top and 5 bottom points
     * give a points list of 10, with the top ones first.
     */
    class LeftBrow(val topPoints: List<PointF>, val bottomPoints: List<PointF>, center: PointF, val rectF: RectF, val angle: Float) :
        FaceLandmarks(topPoints + bottomPoints, center)
    class RightBrow(val topPoints: List<PointF>, val bottomPoints: List<PointF>, center: PointF, val rectF: RectF, val angle: Float) :
        FaceLandmarks(topPoints + bottomPoints, center)
}
