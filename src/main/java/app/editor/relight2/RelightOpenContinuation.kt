/*
 * Prepares the relight tool when it opens by filling shared state on the feature. Detected
 * landmarks set the light position and size, and segmentation, blurring and rescaling produce a
 * soft face mask plus an ARGB preview of it. After that work, the main context hides the progress
 * view and shows the pointer and light controls from the values just stored.
 */
package app.editor.relight2

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF
import app.editor.model.segmentation.SegmentationRequest
import app.landmarks.PointPassthrough
import app.face.mask.FaceRegion
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import g.k.a.e.e.s.f
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RelightOpenContinuation(private val feature: RelightFeature) {
  suspend fun open(scope: CoroutineScope) {
    // Detect the face landmarks of the current photo.
    val landmarks = feature.landmarksDetector.detectFaceLandmarks(feature.photo.bitmap!!, true, PointPassthrough.INSTANCE as (PointF) -> PointF)
    feature.faceLandmarks.clear()
    feature.faceLandmarks.addAll(landmarks)
    // The nose sets the position and the chin and forehead set the size; if either part is
    // missing, the same defaults as the no-face branch apply.
    if (landmarks.isNotEmpty()) {
      val nose = landmarks.firstOrNull { it is FaceLandmarks.NoseLandmark } as? FaceLandmarks.NoseLandmark
      if (nose != null) feature.lightPosition = nose.center else feature.lightPosition = PointF(0.5f, 0.5f)
      val chin = landmarks.firstOrNull { it is FaceLandmarks.ChinLandmark } as? FaceLandmarks.ChinLandmark
      val forehead = landmarks.firstOrNull { it is FaceLandmarks.Forehead } as? FaceLandmarks.Forehead
      if (chin != null && forehead != null) {
        // abs makes the width and height independent of point order. For example, forehead x
        // values of 0.3 and 0.7 give 0.4 × 1.25 = 0.5, and chin y 0.8 with forehead y 0.2 gives
        // 0.6 × 1.25 = 0.75.
        val w = (abs(forehead.centerRight.x - forehead.centerLeft.x) * 1.25f)
        val h = (abs(chin.center.y - forehead.center.y) * 1.25f)
        feature.lightSize = SizeF(w, h)
      } else {
        feature.lightSize = SizeF(1f, 1f)
      }
    } else {
      feature.lightPosition = PointF(0.5f, 0.5f)
      feature.lightSize = SizeF(1f, 1f)
    }

    // Segment skin, lips and eyes into a mask; fall back to an opaque mask of the photo's size.
    val segResult = feature.segmenter.fetch(
      SegmentationRequest(
        feature.photo.bitmap!!,
        arrayOf(
          FaceRegion.SKIN,
          FaceRegion.LIPS,
          FaceRegion.EYES
        )
      )
    ) ?: Bitmap.createBitmap(
      feature.photo.bitmap!!.width,
      feature.photo.bitmap!!.height,
      Bitmap.Config.ALPHA_8
    ).also { mask -> mask.eraseColor(-1) }
    // The mask is stored first because the blur reads it back from feature.mask. A 1000-pixel-wide
    // mask gets radius 14, and toInt truncates, so widths under 72 give radius 0.
    feature.mask = segResult
    // Blur radius scales with the mask width.
    feature.mask = PhotoEditorLib.blurMask(
      feature.mask!!,
      (feature.mask!!.width * 0.014f).toInt(),
      Bitmap.Config.ALPHA_8
    )
    // Resizing makes the mask match the photo pixel for pixel, whatever size the segmenter
    // returned.
    feature.mask = Bitmap.createScaledBitmap(
      feature.mask!!,
      feature.photo.bitmap!!.width,
      feature.photo.bitmap!!.height,
      false
    )
    // The preview is a separate, immutable ARGB_8888 copy, so feature.mask itself stays ALPHA_8.
    feature.maskPreview = feature.mask?.copy(Bitmap.Config.ARGB_8888, false)

    scope.launch(feature.dispatchers.mainContext) {
      feature.progressView.hide()
      // Pointer drags are forwarded to onPointerMoved, which then owns later light-position
      // updates.
      feature.controls().setPointer(feature.lightPosition) { normalizedPosition -> feature.onPointerMoved(normalizedPosition) }
      feature.controls().showLight(feature.lightPosition, feature.lightPosition, feature.lightSize)
    }
  }
}
