package app.landmarks

import android.graphics.Bitmap
import android.graphics.PointF
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements LandmarksProvider by delegating detection to landmarksModel and turning its callbacks
 * into suspend calls.
 */
internal class LandmarksProviderImpl(
    private val landmarksModelLoader: LandmarksModelLoader,
    private val landmarksModel: LandmarksModel
) : LandmarksProvider {

    override suspend fun detectFaceLandmarks(
        bitmap: Bitmap,
        withNormalization: Boolean,
        mapper: (PointF) -> PointF
    ): List<FaceLandmarks> {
        landmarksModel.isFaceDetectorReady()
        val landmarks = mutableListOf<PointF>()
        // When the loader is not ready, landmarks stays empty and faceLandmarks receives an empty
        // list.
        if (landmarksModelLoader.isReady()) {
            // Suspends until the continuation passed to PointsDispatcher is resumed with the
            // model's points; cancelling the caller cancels this wait.
            val pointFs = suspendCancellableCoroutine<Array<PointF>> {
                landmarksModel.detectFaceLandmarksByBitmap(bitmap, PointsDispatcher(it) as (Bitmap?, Array<PointF>) -> Unit)
            }
            landmarks += pointFs.asList().map { pointF ->
                pointF
                    .let {
                        // Normalization divides by the bitmap size, so x=50 on a 200-pixel-wide
                        // bitmap becomes 0.25; mapper then gets the normalized point.
                        if (withNormalization) PointF(it.x / bitmap.width, it.y / bitmap.height)
                        else it
                    }
                    .run { mapper(this) }
            }
        }
        // Groups the flat point list into FaceLandmarks through the model.
        return landmarksModel.faceLandmarks(landmarks)
    }

   override suspend fun detectFaceLandmarksByBbox(
        bitmap: Bitmap,
        face: Face,
        withNormalization: Boolean,
        mapper: (PointF) -> PointF
    ): List<FaceLandmarks> {
        // Same suspend bridge, but detection is limited to the given face's box and no loader
        // readiness check is made.
        val pointFs = suspendCancellableCoroutine<Array<PointF>> {
            landmarksModel.detectFaceLandmarksByBitmapInBoundingBox(
                bitmap,
                face,
                PointsCallback(it) as (Bitmap?, Array<PointF>) -> Unit
            )
        }
        return pointFs
            .asList()
            .map { pointF ->
                pointF
                    .let {
                        if (withNormalization) PointF(it.x / bitmap.width, it.y / bitmap.height)
                        else it
                    }
                    .run { mapper(this) }
            }
            .run { landmarksModel.faceLandmarks(this) }
    }

    /**
     * Copies the model's detected faces into a new array.
     */
    override suspend fun detectFaces(bitmap: Bitmap): Array<Face> {
        return mutableListOf<Face>().apply {
            addAll(landmarksModel.detectFaces(bitmap))
        }.toTypedArray()
    }
}
