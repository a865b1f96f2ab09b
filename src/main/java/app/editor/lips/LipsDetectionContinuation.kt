/*
 * Detects faces in a bitmap and prepares lips editing for them: for each face it adds a command to
 * curCommands, a copy to defaultCommands and landmarks to landmarkLists, then builds lipsMasks
 * from all the landmarks and sets up the view. Face detection, landmark and mask work run through
 * beautifyManager on the unconfined context. LipsDetectionContinuation runs this from a coroutine,
 * taking the feature and callback from the PreviewUpdateAction's context. onComplete runs only
 * when faces are found.
 */
package app.editor.lips

import android.graphics.Bitmap
import app.common.base.LipsCommand
import app.common.base.LipsMode
import app.editor.model.ToolTipsManager
import app.res.string.StringIds
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Detects the faces on [bitmap], prepares a lips command and landmarks for each of them,
 * builds the lips masks and sets up the view.
 * onComplete callback invoked before final return.
 */
internal suspend fun LipsFeature.detectLipsFaces(bitmap: Bitmap, onComplete: () -> Unit) {
    val faces = withContext(dispatchersProvider.unconfinedContext) { beautifyManager.detectFaces(bitmap) }
    // The view's mode is set from the face count before the empty check, so it is set to 0 when no
    // face is found.
    editorView.setMode(faces.count())

    // With no faces, the feature shows an error, closes, tells the observer and returns without
    // calling onComplete.
    if (faces.isEmpty()) {
        editorView.refresh()
        editorView.showMessage(context.resources.getString(StringIds.error_face_not_found))
        close()
        featureObserver?.onClose()
        return
    }

    faces.forEachIndexed { idx, face ->
        val command = LipsCommand(
            50,
            50,
            50,
            LipsMode.HEIGHT,
            idx
        )
        curCommands.add(command)
        // The copy keeps defaultCommands from holding the same object as curCommands.
        defaultCommands.add(command.copy())
        landmarkLists.add(withContext(dispatchersProvider.unconfinedContext) {
            beautifyManager.beautify(bitmap, face)
        })
    }

    landmarkLists.reverse()

    if (landmarkLists.isEmpty()) {
        editorView.refresh()
        editorView.showMessage(context.resources.getString(StringIds.error_face_not_found))
        close()
        featureObserver?.onClose()
        return
    }

    lipsMasks = withContext(dispatchersProvider.unconfinedContext) {
        beautifyManager.buildLipsMasks(bitmap, landmarkLists)
    }

    if (faces.size > 1) {
        getView().setupDalroRia(bitmap, landmarkLists) { position ->
            currentFace = position
            // Reads the active mode's field from the tapped face's command. For example, a height
            // of 70 moves the slider to 20.
            val valueToShow = when (mode) {
                LipsMode.SIZE -> curCommands[currentFace].size
                LipsMode.WIDTH -> curCommands[currentFace].width
                LipsMode.HEIGHT -> curCommands[currentFace].height
            }
            // slider values are shown relative to the default of 50
            view.updateSlider(valueToShow - 50)
        }
    }

    editorView.refresh()

    // Needs processedBitmap to be set already, or the !! throws. For example, 1080 / 2160 gives
    // 0.5.
    resizeCoeff = processedBitmap!!.width.toFloat() / bitmap.width

    if (faces.size == 1) {
        // first throws NoSuchElementException if the only face has no ChinLandmark.
        val chinLandmark =
            landmarkLists[0].first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
        getView().updatePreview(bitmap, chinLandmark.faceRect)
    }

    toolTipsManager.getToolTipForBeautyEditor(ToolTipsManager.ToolTipType.SLIDER)?.let { toolTip ->
        view.showToolTip(toolTip)
        toolTipsManager.showToolTip(toolTip)
    }

    onComplete()
}

/** The face search as PreviewUpdateAction starts it, on the panel's picture; the open's callback runs once the faces are ready. */
class LipsDetectionContinuation(private val action: PreviewUpdateAction, private val bitmap: Bitmap, completion: Continuation<*>?) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) {
        val open = action.action.context
        // The callback is passed as onComplete, so it runs only after the view and tooltip are set
        // up.
        open.feature.detectLipsFaces(bitmap) { open.callback() }
    }
}
