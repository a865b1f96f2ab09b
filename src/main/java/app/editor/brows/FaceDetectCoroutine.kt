/*
 * Finds faces on the preview bitmap and builds the per-face state the brows editor needs before
 * editing can start. run goes from face detection to a default BrowsCommand per face, with a copy
 * kept in defaultCommands, and that face's landmark list. It then builds brow shape masks into
 * feature.faces, sets up a face picker when there are several faces, and sets the resize ratio,
 * preview framing and tooltip before calling action.outerHolder.onComplete(). The beautifyManager
 * calls run under the unconfined context. Commands, defaultCommands and landmarks are filled in
 * detection order, so one index names the same face in each. When nothing is found, it shows an
 * error, closes the feature and reports it finished instead of completing.
 */
package app.editor.brows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

// ===== Детект лиц и ориентиров на превью =====
internal class FaceDetectCoroutine(
    private val action: ScaleBitmapAction,
    marker: Continuation<*>? = null
) : LaunchBlock() {

    /**
     * Gets one face's landmarks from the preview bitmap as it is when invoke runs, so
     * previewBitmap must be non-null at that moment.
     */
    private inner class FaceBitmapCoroutine(
        private val face: com.norrebex.gradient.photo.api.landmarks.domain.Face
    ) {
         suspend operator fun invoke(): List<com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks> {
            val prev = action.outerHolder.feature.previewBitmap!!
            return action.outerHolder.feature.beautifyManager.beautify(prev, face, false)
        }
    }

     override suspend fun run(loaderScope: CoroutineScope) {
        val feature = action.outerHolder.feature

        val editorView = feature.editorView

        val faces = withContext(feature.dispatchersProvider.unconfinedContext) {
            feature.beautifyManager.detectFaces(feature.previewBitmap!!)
        }
        // The face count goes to setMode before the empty check, so zero faces reach it too.
        editorView.setMode(faces.size)

        if (faces.isEmpty()) {
            editorView.refresh()
            editorView.showMessage(feature.context.resources.getString(app.res.string.StringIds.error_face_not_found))
            feature.close()
            feature.featureObserver?.onFinished()
            return
        }

        // per face: default command, its copy, then the face's landmarks
        faces.forEachIndexed { idx, face ->
            feature.commands.add(app.common.base.BrowsCommand(50, 50, 50, 50, 50, app.common.base.BrowsMode.THICK, idx))
            // Keeps the starting values apart from the command that slider edits later change.
            feature.defaultCommands.add(feature.commands.last().copy())
            val list = withContext(feature.dispatchersProvider.unconfinedContext) {
                FaceBitmapCoroutine(face).invoke()
            }
            feature.landmarks.add(list)
        }

        g.k.a.e.e.s.f.e(feature.landmarks)

        if (feature.landmarks.isEmpty()) {
            editorView.refresh()
            editorView.showMessage(feature.context.resources.getString(app.res.string.StringIds.error_face_not_found))
            feature.close()
            feature.featureObserver?.onFinished()
            return
        }

        feature.faces = withContext(feature.dispatchersProvider.unconfinedContext) {
            feature.beautifyManager.buildBrowShapeMasks(feature.previewBitmap!!, feature.landmarks)
        }

        if (faces.size > 1) {
            val view = feature.view
            // The callback's position indexes commands, which line up with detection order.
            view.setupDalroRia(feature.previewBitmap!!, feature.landmarks) { position ->
                feature.currentFace = position
                // The slider is centred on 50: a new face's stored 50 shows as 0, and a stored 80
                // shows as 30.
                view.updateSlider(when (feature.mode) {
                    app.common.base.BrowsMode.THICK -> feature.commands[position].thick
                    app.common.base.BrowsMode.LIFT -> feature.commands[position].lift
                    app.common.base.BrowsMode.RAISE -> feature.commands[position].raise
                    app.common.base.BrowsMode.SHAPE -> feature.commands[position].shape
                    app.common.base.BrowsMode.TILT -> feature.commands[position].tilt
                } - 50)
            }
        }

        editorView.refresh()
        // Maps preview coordinates to full size: a 4000 px wide original over a 1000 px preview
        // gives 4.0.
        feature.resizeCoeff = feature.originalBitmap!!.width.toFloat() / feature.previewBitmap!!.width

        if (faces.size == 1) {
            // With one face, the preview is framed on the chin landmark's faceRect; first throws
            // if that list holds no ChinLandmark.
            feature.view.updatePreview(feature.previewBitmap!!, (feature.landmarks[0].first {
                it is com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks.ChinLandmark
            } as com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks.ChinLandmark).faceRect)
        }

        val toolTip = feature.toolTipsManager.getToolTipForBeautyEditor(app.editor.model.ToolTipsManager.ToolTipType.SLIDER)
        if (toolTip != null) {
            feature.view.showToolTip(toolTip)
            // The tooltip is reported as shown right after display.
            feature.toolTipsManager.onToolTipShown(toolTip)
        }
        // Reached only on the success path; both failure branches return before this.
        action.outerHolder.onComplete()
    }
}
