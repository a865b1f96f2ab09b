/*
 * Finds faces in the bitmap and, for each face, stores a contrast command (in curCommand and a
 * copy in defaultCommand) and the landmark list from FaceContrastCoroutine; these lists share the
 * face index as their position. It then builds eye masks into faceRects, sets the guided mask, and
 * sets up face choice, the preview and the slider tooltip before calling onDone. If no face or no
 * landmarks are found, it shows the not-found message, closes the feature, notifies the observer
 * and returns without calling onDone.
 */
package app.bellevan

import android.graphics.Bitmap
import android.graphics.RectF
import app.common.base.ContrastCommand
import app.editor.model.ToolTipsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.common.base.LaunchBlock
import app.res.string.StringIds

internal class BelleVanOpenCoroutine(val feature: BelleVanFeature,
                                         val bitmap: Bitmap,
                                         private val onDone: () -> Unit) : LaunchBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val dispatchersProvider = feature.dispatchersProvider
        val beautifyManager = feature.beautifyManager
        val faces = withContext(dispatchersProvider.getUnconfinedContext()) {
            beautifyManager.detectFaces(bitmap)
        }
        // The editor mode is set from the face count before any exit, so it is also set when the
        // count is zero.
        feature.editorView.setMode(faces.size)

        if (faces.isEmpty()) {
            feature.editorView.refresh()
            val str = feature.context.resources.getString(StringIds.error_face_not_found)
            feature.editorView.showMessage(str)
            feature.close()
            feature.featureObserver?.onClosed()
            return
        }
        // Each command starts at contrast 0 with its face index, so curCommand[i] and
        // facesLandmarks[i] refer to the same face.
        faces.forEachIndexed { index, face ->
            val command = ContrastCommand(0, index)
            feature.curCommand.add(command)
            feature.defaultCommand.add(command.copy())
            val landmarks = withContext(dispatchersProvider.getUnconfinedContext()) {
                FaceContrastCoroutine(face, this@BelleVanOpenCoroutine).run()
            }
            feature.facesLandmarks.add(landmarks)
        }
        g.k.a.e.e.s.f.e(feature.facesLandmarks)
        // This is the same exit as the no-faces branch, checked again after the landmark list has
        // been passed to the call above.
        if (feature.facesLandmarks.isEmpty()) {
            feature.editorView.refresh()
            val str = feature.context.resources.getString(StringIds.error_face_not_found)
            feature.editorView.showMessage(str)
            feature.close()
            feature.featureObserver?.onClosed()
            return
        }
        feature.faceRects = withContext(dispatchersProvider.getUnconfinedContext()) {
            beautifyManager.buildEyesMasks(bitmap, feature.facesLandmarks)
        }
        // Throws if buildEyesMasks left maskBitmap null.
        beautifyManager.setGuidedMask(beautifyManager.maskBitmap!!)
        if (faces.size > 1) {
            // The callback stores the chosen index and passes that face's current contrast to the
            // view, so the slider shows the chosen face's value.
            feature.view.setupDalroRia(bitmap, feature.facesLandmarks, { index ->
                feature.faceIndex = index
                val value = feature.curCommand[index].contrast
                feature.view.chooseFace(value)
            })
        }
        feature.editorView.refresh()
        // Ratio of processed width to source width, for example 540 / 1080 = 0.5; throws if
        // processedBitmap is null.
        feature.resizeCoeff = feature.processedBitmap!!.width.toFloat() / bitmap.width
        if (faces.size == 1) {
            // For one face, the preview is built from the first ChinLandmark's faceRect; first
            // throws if that face has none.
            val face = feature.facesLandmarks[0].first { it is FaceLandmarks.ChinLandmark }
                    as FaceLandmarks.ChinLandmark
            feature.view.updatePreview(bitmap, RectF(face.faceRect))
        }
        // The tooltip is shown and recorded only when the manager returns one.
        feature.toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SLIDER)?.let {
            feature.view.showToolTip(it)
            feature.toolTipsManager.showToolTip(it)
        }
        onDone.invoke()
    }
}
