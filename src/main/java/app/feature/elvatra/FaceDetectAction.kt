/*
 * Detects faces on a bitmap and prepares the shared feature state so the user can edit contrast
 * for each face. Every feature field is reached through source.previewAction.stateHolder. For each
 * detected face the code adds a contrast command, a default copy of that command and that face's
 * landmarks. It then builds masks from the landmarks and stores the result as commandsHistory,
 * then turns maskBitmap into finalMask for the guided mask. Detection, per-face work and mask
 * building run through withContext on the unconfined context. If no faces are found, or no
 * landmarks are left after compaction, it shows an error, closes the feature and returns without
 * calling done.
 */
package app.feature.elvatra

import android.graphics.Bitmap
import android.graphics.RectF
import app.common.base.ContrastCommand
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.ToolTipsManager
import app.res.string.StringIds
import app.util.CollectionUtils
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

/**
 * Detects faces on [bitmap], builds the brow masks and calls [PhotoEditorLib.prepareMaskForBrows]
 * to get the final mask for the feature.
 */
class FaceDetectAction(
    private val source: PreviewBitmapAction,
    private val bitmap: Bitmap,
    marker: Continuation<*>? = null
) : LaunchBlock() {
    /**
     * The launch-block entry point delegates to the callback version with a no-op callback.
     */
    override suspend fun run(scope: CoroutineScope) = run(done = {})

    suspend fun run(done: () -> Unit) {
        val feature = source.previewAction.stateHolder

        val faces = withContext(feature.dispatchersProvider.unconfinedContext) {
            feature.beautifyManager.detectFaces(bitmap)
        }

        // setMode runs before the empty check, so it also receives a count of zero.
        feature.editorView.setMode(faces.size)

        if (faces.isEmpty()) {
            fun noFace() {
                feature.editorView.refresh()
                feature.editorView.showMessage(
                    feature.context.resources.getString(StringIds.error_face_not_found)
                )
                feature.close()
                feature.featureObserver?.onFeatureClosed()
            }
            noFace()
            return
        }

        // Each command is created with contrast 0 and the face's index, so curCommand,
        // defaultCommand and the added landmarks follow the same order as faces.
        for ((index, face) in faces.withIndex()) {
            val command = ContrastCommand(0, index)
            feature.curCommand.add(command)
            feature.defaultCommand.add(command.copy())
            feature.landmarks.add(withContext(feature.dispatchersProvider.unconfinedContext) {
                FaceMaskJob(feature, bitmap, face).run()
            })
        }

        CollectionUtils.compact(feature.landmarks)

        // A second exit, for landmarks left empty after compaction even though faces were
        // detected.
        if (feature.landmarks.isEmpty()) {
            fun noFace() {
                feature.editorView.refresh()
                feature.editorView.showMessage(
                    feature.context.resources.getString(StringIds.error_face_not_found)
                )
                feature.close()
                feature.featureObserver?.onFeatureClosed()
            }
            noFace()
            return
        }

        feature.commandsHistory = withContext(feature.dispatchersProvider.unconfinedContext) {
            feature.beautifyManager.buildBrowMasks(bitmap, feature.landmarks)
        }

        val mask = feature.beautifyManager.maskBitmap
        feature.finalMask = withContext(feature.dispatchersProvider.unconfinedContext) {
            // maskBitmap must be non-null at this point, or the !! throws a NullPointerException.
            PhotoEditorLib.prepareMaskForBrows(bitmap, mask!!, mask.config)
        }
        feature.beautifyManager.setGuidedMask(feature.finalMask!!)

        // The face picker appears only for two or more faces, and its callback moves the slider to
        // the chosen face's contrast.
        if (faces.size > 1) {
            (feature.view as BeautyFeatureView).setupDalroRia(bitmap, feature.landmarks) { index ->
                feature.currentFace = index
                (feature.view as ElvaTraFeatureView).updateSlider(feature.curCommand[feature.currentFace].contrast)
            }
        }

        feature.editorView.refresh()

        // For a single face the view zooms to faceRect of the first ChinLandmark, and first throws
        // if none is present.
        if (faces.size == 1) {
            val landmarks = feature.landmarks[0].first {
                    it is FaceLandmarks.ChinLandmark
                } as FaceLandmarks.ChinLandmark
            (feature.view as ElvaTraFeatureView).zoomView(bitmap, RectF(landmarks.faceRect))
        }

        feature.toolTipsManager.getToolTipForBeautyEditor(ToolTipsManager.ToolTipType.SLIDER)?.let {
            (feature.view as ElvaTraFeatureView).showToolTip(it)
            feature.toolTipsManager.showToolTip(it)
        }

        // done runs only on the full success path.
        done()
    }

    class FaceMaskJob(
        private val feature: ElvaTraFeature,
        private val bitmap: Bitmap,
        private val face: Face
    ) {
        suspend fun run() = feature.beautifyManager.beautify(
            bitmap,
            face
        )
    }

}
