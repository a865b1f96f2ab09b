/*
 * Wraps one face's landmark extraction as a suspend call: run passes the stored bitmap and face to
 * beautifyManager.beautify and does not use the scope it receives.
 */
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
   * The landmarks of one face.
   */
  suspend fun run(coroutineScope: CoroutineScope): List<FaceLandmarks> =
    beautifyManager.beautify(bitmap, face)
}
