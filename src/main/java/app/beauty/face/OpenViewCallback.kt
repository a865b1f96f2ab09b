package app.beauty.face

import kotlinx.coroutines.CoroutineScope

/**
 * Missing, written from its callers (RequestPreviewAction, PreviewReadyHandler, FaceDetectCoroutine):
 * the face panel shown, with the scope the face search runs in, its feature and what runs once the
 * faces are found.
 */
class OpenViewCallback(
    @JvmField val scope: CoroutineScope,
    @JvmField val feature: FaceFeature,
    private val done: () -> Unit
) {
    fun onComplete() = done()
}
