package app.editor.adjust

import android.graphics.Bitmap
import app.common.base.NoseCommand
import app.common.base.NoseMode
import app.editor.R
import app.editor.model.ToolTipsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Detects the faces on [origBitmap], loads the landmarks of every face and
 * prepares the nose editor for them.
 */
class FaceLoadCoroutine(
	val owner: PreviewSliderAction,
	val origBitmap: Bitmap
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		val feature = owner.parent.parent.`val$b`.`this$1`.`this$0`

		// Detection runs on the background dispatcher, and the progress and view calls after it
		// run back in the caller's context.
		val faces = withContext(feature.dispatchers.background) {
			feature.landmarksDetector.detectFaces(origBitmap)
		}
		feature.progress.onFacesDetected(faces.size)
		if (faces.isEmpty()) {
			feature.progress.hide()
			feature.progress.showError(feature.context.resources.getString(R.string.error_face_not_found))
			feature.close()
			feature.listener?.onClosed()
			return
		}

		// Entries in params, initialParams and landmarks share the face index, which the selector
		// callback uses to read params.
		faces.forEachIndexed { index, face ->
			// 50 is the neutral position of every nose slider
			val noseParams = NoseCommand(50, 50, 50, 50, 50, NoseMode.SIZE, index)
			feature.params.add(noseParams)
			// A separate copy keeps the starting values apart from the entry added to params.
			feature.initialParams.add(noseParams.copy())
			feature.landmarks.add(withContext(feature.dispatchers.background) {
				feature.landmarksDetector.detectLandmarks(origBitmap, face)
			})
		}

		g.k.a.e.e.s.f.e(feature.landmarks)
		if (feature.landmarks.isEmpty()) {
			feature.progress.hide()
			feature.progress.showError(feature.context.resources.getString(R.string.error_face_not_found))
			feature.close()
			feature.listener?.onClosed()
			return
		}

		feature.processedLandmarks = withContext(feature.dispatchers.background) {
			feature.landmarksDetector.processLandmarks(origBitmap, feature.landmarks)
		}

		if (faces.size > 1) {
			// Several faces: let the user pick one and show its current slider value
			feature.view.showFaceSelector(origBitmap, feature.landmarks) { index: Int ->
				feature.selectedFace = index
				val value = when (feature.mode) {
					NoseMode.SIZE -> feature.params[index].size
					NoseMode.WIDTH -> feature.params[index].width
					NoseMode.RAISE -> feature.params[index].raise
					NoseMode.TIP -> feature.params[index].tip
					NoseMode.NARROWLY -> feature.params[index].narrowly
				}
				// Slider values are stored around the neutral 50, so a stored 70 is shown as 20.
				feature.view.setSliderValue(value - 50)
			}
		}

		feature.progress.hide()
		val sourceBitmap = feature.sourceBitmap!!
		// Maps origBitmap coordinates onto sourceBitmap; a 2000 px wide source over a 1000 px wide
		// original gives a scale of 2.0.
		feature.scale = sourceBitmap.width.toFloat() / origBitmap.width

		if (faces.size == 1) {
			val landmark = feature.landmarks[0].first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
			feature.view.zoomToFace(origBitmap, landmark.faceRect)
		}

		val tip = feature.tooltips.find(ToolTipsManager.Type.SLIDER)
		if (tip != null) {
			feature.view.showTip(tip)
			feature.tooltips.markShown(tip)
		}

		owner.parent.parent.`val$b`.`this$1`.`val$j`.invoke()
	}
}
