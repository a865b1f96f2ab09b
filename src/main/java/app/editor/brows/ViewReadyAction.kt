package app.editor.brows

import kotlinx.coroutines.CoroutineScope

/**
 * Missing, written from its callers (ScaleBitmapAction, FaceDetectCoroutine): the brows panel shown,
 * with its feature, the scope the face detection runs in and what runs once the faces are found.
 */
class ViewReadyAction(
    @JvmField val feature: BrowsFeature,
    @JvmField val scope: CoroutineScope,
    private val done: () -> Unit
) {
    fun onComplete() = done()
}
