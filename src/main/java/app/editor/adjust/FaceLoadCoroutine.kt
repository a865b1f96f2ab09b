package app.editor.adjust

import android.graphics.Bitmap
import app.common.base.LaunchBlock
import app.common.base.NoseCommand
import app.common.base.NoseMode
import app.editor.R
import app.editor.model.ToolTipsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Detects the faces on [origBitmap], loads the landmarks of every face and
 * prepares the nose editor for them.
 */
class FaceLoadCoroutine(
	val owner: PreviewSliderAction,
	val origBitmap: Bitmap
) : LaunchBlock() {
	/** As PreviewSliderAction starts it. */
	constructor(owner: PreviewSliderAction, origBitmap: Bitmap, completion: Continuation<*>?) : this(owner, origBitmap)


	override suspend fun run(scope: CoroutineScope) {
		val feature = owner.owner.owner.feature

		val faces = withContext(feature.dispatchers.background) {
			feature.landmarksDetector.detectFaces(origBitmap)
		}
		// The face count is passed here even when it is zero, before the empty check.
		feature.editorView.setMode(faces.size)
		if (faces.isEmpty()) {
			feature.editorView.refresh()
			feature.editorView.showMessage(feature.context.resources.getString(R.string.error_face_not_found))
			feature.close()
			feature.listener?.onClosed()
			return
		}

		faces.forEachIndexed { index, face ->
			// 50 is the neutral position of every nose slider
			val noseParams = NoseCommand(50, 50, 50, 50, 50, NoseMode.SIZE, index)
			feature.params.add(noseParams)
			feature.initialParams.add(noseParams.copy())
			feature.landmarksHistory.add(withContext(feature.dispatchers.background) {
				feature.landmarksDetector.beautify(origBitmap, face)
			})
		}

		// Reverses the list in place, so the last detected face's landmarks come first for
		// buildNoseMasks and the face selector.
		feature.landmarksHistory.reverse()
		if (feature.landmarksHistory.isEmpty()) {
			feature.editorView.refresh()
			feature.editorView.showMessage(feature.context.resources.getString(R.string.error_face_not_found))
			feature.close()
			feature.listener?.onClosed()
			return
		}

		feature.processedLandmarks = withContext(feature.dispatchers.background) {
			feature.landmarksDetector.buildNoseMasks(origBitmap, feature.landmarksHistory)
		}

		if (faces.size > 1) {
			// Several faces: let the user pick one and show its current slider value
			feature.view.showFaceSelector(origBitmap, feature.landmarksHistory) { index: Int ->
				feature.selectedFace = index
				// Reads the chosen face's value for the current mode; subtracting 50 shows neutral
				// as 0, so 65 appears as 15.
				val value = when (feature.mode) {
					NoseMode.SIZE -> feature.params[index].size
					NoseMode.WIDTH -> feature.params[index].width
					NoseMode.RAISE -> feature.params[index].raise
					NoseMode.TIP -> feature.params[index].tip
					NoseMode.NARROWLY -> feature.params[index].narrowly
				}
				feature.view.setSliderValue(value - 50)
			}
		}

		feature.editorView.refresh()
		val sourceBitmap = feature.sourceBitmap!!
		// A 2000-pixel-wide source over a 1000-pixel original gives a scale of 2.0.
		feature.scale = sourceBitmap.width.toFloat() / origBitmap.width

		if (faces.size == 1) {
			// The chin landmark's faceRect is the zoom target for a lone face.
			val landmark = feature.landmarksHistory[0].first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
			feature.view.zoomToFace(origBitmap, landmark.faceRect)
		}

		val tip = feature.tooltips.getToolTipForBeautyEditor(ToolTipsManager.ToolTipType.SLIDER)
		if (tip != null) {
			feature.view.showTip(tip)
			feature.tooltips.showToolTip(tip)
		}

		owner.owner.owner.callback.invoke()
	}
}
