package app.beauty.face

import android.graphics.Bitmap
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.beautify.BeautifyManager
import kotlinx.coroutines.CoroutineScope

class FaceLandmarkCoroutine(
  private val beautifyManager: BeautifyManager,
  private val face: Face,
  private val bitmap: Bitmap
) {

  /**
   * Eye masks for one face; a null result from buildEyesMasks is returned unchanged.
   */
  suspend fun run(coroutineScope: CoroutineScope): List<FaceLandmarks>? =
    beautifyManager.buildEyesMasks(bitmap, face)
}
