/*
 * Runs the face-detection step of the eyes editor: it detects faces in the bitmap on the
 * unconfined context, then for each face stores an EyesCommand, a copy of it, and the landmarks
 * from FaceLandmarkContinuation. Those landmarks then build the eye masks, drive face selection
 * when there are several faces, and set the zoom when there is one. With no faces it shows an
 * error and closes the feature; otherwise it ends with owner.action.onFinished().
 */
package app.editor.adjust.ui

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.common.base.EyesCommand
import app.common.base.EyesMode
import app.editor.R
import app.editor.model.ToolTipsManager.ToolTipType
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FaceDetectionContinuation(
    val owner: PreviewBitmapCallback,
    val bitmap: Bitmap
) : LaunchBlock() {
    /** As PreviewBitmapCallback starts it. */
    constructor(owner: PreviewBitmapCallback, bitmap: Bitmap, completion: Continuation<*>?) : this(owner, bitmap)

    override suspend fun run(coroutineScope: CoroutineScope) {
        val feature = owner.action.feature

        val unconfinedContext =
            (feature.dispatchers as DispatcherHolder).unconfinedContext
        val faces = withContext(unconfinedContext) {
            feature.beautifyManager.detectFaces(bitmap)
        }

        // The mode is set from the face count before the empty check, so zero is passed too.
        feature.editorView.setMode(faces.size)
        if (faces.isEmpty()) {
            feature.editorView.hideProgress()
            feature.editorView.showMessage(
                feature.context.resources.getString(R.string.error_face_not_found)
            )
            // Close and notify the listener, then return, so masks and onFinished are skipped.
            feature.close()
            feature.listener?.onClosed()
            return
        }

        // one command per face, plus an untouched copy of it as the default
        faces.forEachIndexed { index, face ->
            val command = EyesCommand(50, 50, 50, 50, 50, 50, EyesMode.RESIZE, index)
            // Every value starts at 50, the slider's midpoint, and the index ties the command to
            // its face's position.
            feature.commands.add(command)
            feature.defaultCommands.add(command.copy())
            // Faces are handled in turn, and each landmark lookup suspends before the next one
            // starts.
            val faceLandmarks = withContext(unconfinedContext) {
                FaceLandmarkContinuation(face, this@FaceDetectionContinuation)(this)
            }
            feature.landmarks.add(faceLandmarks)
        }

        // This reverses the list in place once every face has been added.
        feature.landmarks.reverse()
        if (feature.landmarks.isEmpty()) {
            feature.editorView.hideProgress()
            feature.editorView.showMessage(
                feature.context.resources.getString(R.string.error_face_not_found)
            )
            feature.close()
            feature.listener?.onClosed()
            return
        }

        feature.masks = withContext(unconfinedContext) {
            feature.beautifyManager.buildEyesMasks(
                test = false,
                bitmap = bitmap,
                landmarks = feature.landmarks
            )
        }

        feature.editorView.hideProgress()

        if (faces.size > 1) {
            // The callback gets the chosen face index and moves the slider to that face's value
            // for the current mode.
            feature.view.setupDalroRia(bitmap, feature.landmarks) {
                feature.croppedBitmapRegionPart = it
                val position = when (feature.mode) {
                    EyesMode.RESIZE -> feature.commands[it].resize
                    EyesMode.WIDTH -> feature.commands[it].width
                    EyesMode.HEIGHT -> feature.commands[it].height
                    EyesMode.TRANSLATE_X -> feature.commands[it].translateX
                    EyesMode.TRANSLATE_Y -> feature.commands[it].translateY
                    EyesMode.TILT -> feature.commands[it].tilt
                }
                // For example, a stored resize of 70 gives 20, and the default of 50 gives 0.
                feature.view.updateSlider(position - 50)
            }
        }

        feature.editorView.hideProgress()

        // For example, a processed width of 2000 over a bitmap width of 1000 gives 2.0.
        val scaleCoeff = feature.processedBitmap!!.width.toFloat() / bitmap.width
        feature.scaleCoeff = scaleCoeff

        if (faces.size == 1) {
            val wholeFaceLandmark =
                feature.landmarks[0].first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
            // The call to first throws if the list has no ChinLandmark.
            feature.view.updateZoomView(bitmap, wholeFaceLandmark.faceRect)
        }
        feature.toolTipsManager.getToolTipForBeautyEditor(ToolTipType.SLIDER)?.let {
            feature.view.showToolTip(it)
            feature.toolTipsManager.showToolTip(it)
        }
        owner.action.onFinished()
    }
}
