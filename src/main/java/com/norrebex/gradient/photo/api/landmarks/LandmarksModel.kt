/*
 * Declares callback-based face detection and contour lookup, plus default wrappers over them. The
 * suspending detectFaces passes the continuation, wrapped in FacesCallback, as the callback, and
 * startSession readies the detector.
 */
package com.norrebex.gradient.photo.api.landmarks

import android.graphics.Bitmap
import android.graphics.PointF
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.landmarks.FacesCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/** Finds faces on a bitmap and the contour points of a face; results come through callbacks. */
interface LandmarksModel {
    fun detectFaceLandmarksByBitmap(bitmap: Bitmap, callback: (Bitmap?, Array<PointF>) -> Unit)

    fun detectFaceLandmarksByBitmapInBoundingBox(bitmap: Bitmap, face: Face, callback: (Bitmap?, Array<PointF>) -> Unit)

    fun detectFaces(bitmap: Bitmap, shouldResize: Boolean, callback: (Array<Face>) -> Unit)

    fun getFaceLandmarks(points: List<PointF>): List<FaceLandmarks>

    fun isFaceDetectorReady(): Boolean

    /**
     * startSession passes an empty callback here, so nothing observes when preparation finishes on
     * that path.
     */
    fun prepareFaceDetector(callback: () -> Unit)

    /** The names app/landmarks calls. */
    fun faceLandmarks(points: List<PointF>) = getFaceLandmarks(points)

    /**
     * The unchecked cast lets the FacesCallback, built from the continuation, stand in as the
     * plain callback; detection runs with shouldResize false.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun detectFaces(bitmap: Bitmap): Array<Face> =
        suspendCancellableCoroutine { detectFaces(bitmap, false, FacesCallback(it) as (Array<Face>) -> Unit) }

    fun startSession() = prepareFaceDetector {}
}
