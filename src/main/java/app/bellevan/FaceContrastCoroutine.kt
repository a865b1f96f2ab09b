/*
 * Runs beautify for a single face on the opening coroutine's bitmap and returns that face's
 * landmark list, which the caller stores in facesLandmarks.
 */
package app.bellevan

import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks

internal class FaceContrastCoroutine(private val face: Face,
                                     private val outer: BelleVanOpenCoroutine) {

    suspend fun run(): List<FaceLandmarks> {
        val beautifyManager = outer.feature.beautifyManager
        return beautifyManager.beautify(outer.bitmap, face)
    }
}
