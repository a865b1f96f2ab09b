package app.landmarks

import android.graphics.Bitmap
import android.graphics.PointF
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks

/** The landmarks provider the beauty tools ask (the editor's LandmarkOption): faces and the parts of a face. */
interface LandmarksProvider : LandmarkOption {
    suspend fun detectFaceLandmarks(bitmap: Bitmap, withNormalization: Boolean, mapper: (PointF) -> PointF): List<FaceLandmarks>

    suspend fun detectFaceLandmarksByBbox(bitmap: Bitmap, face: Face, withNormalization: Boolean, mapper: (PointF) -> PointF): List<FaceLandmarks>

    suspend fun detectFaces(bitmap: Bitmap): Array<Face>
}
