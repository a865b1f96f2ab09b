/*
 * Runs one face's landmark step: invoking it calls beautifyManager.beautify with the parent's
 * bitmap and this face, and returns the resulting landmark list.
 */
package app.editor.adjust.ui

import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlinx.coroutines.CoroutineScope

internal class FaceLandmarkContinuation(
    private val face: Face,
    private val parent: FaceDetectionContinuation
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) : List<FaceLandmarks> {
        return parent.owner.action.feature
            .beautifyManager.beautify(parent.bitmap, face)
    }
}
