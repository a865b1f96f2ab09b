/*
 * Detects faces in a bitmap off the main thread and prepares the face-editing feature for the
 * result. Each face gets a default command and its landmarks, computed one face at a time; the
 * landmarks then feed mask building. If no face or no landmarks are found, an error is shown, the
 * feature closes and the action's completion callback is skipped. Several faces wire a chooser
 * that moves the slider to that face's stored value, while a single face centres the zoom view on
 * its chin rectangle.
 */
package app.beauty.face

import android.graphics.Bitmap
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.R
import app.common.base.FaceCommand
import app.common.base.FaceMode
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.ToolTipsManager
import g.k.a.e.e.s.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.common.base.LaunchBlock
import app.editor.adjust.background
import kotlin.coroutines.Continuation

class FaceDetectCoroutine(
  private val featureOwner: PreviewReadyHandler,
  private val bitmap: Bitmap,
  marker: Continuation<*>?
) : LaunchBlock() {

  override suspend fun run(coroutineScope: CoroutineScope) {
    val faces = withContext(featureOwner.faceFeature.dispatchers.background) {
      featureOwner.faceFeature.beautifyManager.detectFaces(bitmap)
    }
    with(featureOwner.faceFeature) {
      // The face count is passed before the empty check, so zero reaches setMode too.
      editorView.setMode(faces.size)
      // With no faces the feature closes and returns early, so the open's callback is never invoked
      // on this path.
      if (faces.isEmpty()) {
        editorView.hideProgress()
        val errorMessage = context.resources.getString(R.string.error_face_not_found)
        editorView.showMessage(errorMessage)
        close()
        callbacks?.close()
        return
      }

      // One command per face at that face's index, so params[index] in the chooser refers to the
      // chosen face.
      faces.forEachIndexed { index, face ->
        params.add(
          FaceCommand(
            edgesStrength = 50,
            width = 50,
            chin = 50,
            forehead = 50,
            mode = FaceMode.THIN,
            face = index
          )
        )

        // A separate but equal command is added here, so later edits to params entries leave these
        // defaults unchanged.
        defaultCommand.add(
          FaceCommand(
            edgesStrength = 50,
            width = 50,
            chin = 50,
            forehead = 50,
            mode = FaceMode.THIN,
            face = index
          )
        )
        // Landmark extraction runs on the background dispatcher one face after another, so
        // faceList[i] belongs to face i.
        faceList.add(withContext(dispatchers.background) {
          FaceLandmarkCoroutine(beautifyManager, face, bitmap).run(this)
        })
      }

      f.e(faceList)

      // This is the same exit as the one above, taken when faceList is still empty after the loop.
      if (faceList.isEmpty()) {
        editorView.hideProgress()
        val errorMessage = context.resources.getString(R.string.error_face_not_found)
        editorView.showMessage(errorMessage)
        close()
        callbacks?.close()
        return
      }

      landmarks = withContext(dispatchers.background) {
        beautifyManager.buildFaceMasks(bitmap, faceList)
      }

      if (faces.size > 1) {
        (view as BeautyFeatureView).setupDalroRia(bitmap, faceList) { index ->
          currentFace = index
          var positionX = when (mode) {
            FaceMode.THIN -> params[index].thin
            FaceMode.WIDTH -> params[index].width
            FaceMode.CHIN -> params[index].chin
            FaceMode.FOREHEAD -> params[index].forehead
          }
          // stored values are centred at 50, the slider at 0
          positionX -= 50
          // For example, a stored value of 80 puts the slider at 30.
          view.updateSlider(positionX)

        }
      }
      editorView.hideProgress()

      // This gives the scale from source to processed pixels: a 540-wide processed image from a
      // 1080-wide source gives 0.5. The `!!` throws if processedBitmap is null.
      resizeCoeff = processedBitmap!!.width.toFloat() / bitmap.width

      when (faces.size) {
        1 -> {
          // first throws if the face's landmark list has no ChinLandmark.
          val chin = (faceList[0].first {
            it is FaceLandmarks.ChinLandmark
          } as FaceLandmarks.ChinLandmark)
          view.updateZoomView(bitmap, chin.faceRect)
        }
      }

      // A tooltip is shown only when the manager returns one.
      toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SLIDER)?.let {
        view.showToolTip(it)
        toolTipsManager.showToolTip(it)
      }
    }

    // This is reached only after both empty checks pass.
    featureOwner.action.callback.onComplete()

  }
}

/** The feature whose panel asked for the preview. */
private val PreviewReadyHandler.faceFeature get() = action.callback.feature

/** A face's starting command under the names the search gives its fields. */
internal fun FaceCommand(edgesStrength: Int, width: Int, chin: Int, forehead: Int, mode: FaceMode, face: Int) =
  FaceCommand(edgesStrength, width, chin, forehead, mode, face)
