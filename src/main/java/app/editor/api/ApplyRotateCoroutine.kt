/*
 * Rotates or mirrors the feature's current image, then reports the new bitmap to the editor on the
 * main dispatcher. The source bitmap is fetched through the feature's image-fetch operation, and a
 * RotateOperation built from the stored scales, orientation and mirror flag transforms it. Inside
 * the block passed to the view's applyFlip, the editor stops processing and refreshes, and the
 * owner's callback receives the result for the editor layer.
 */
package app.editor.api

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.editor.feature.base.FeatureResult
import app.editor.layer.LayerManager
import app.editor.layer.LayersProvider
import app.editor.layer.SelectionMode
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2 as BitmapOperation
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.photoeditor.domain.Orientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyRotateCoroutine(
        private val owner: OrientationChangeAction,
        private val scaleX: Float,
        private val scaleY: Float,
        private val orientation: Orientation,
        private val mirror: Boolean
) {

    /**
     * Fetching and transforming run in the caller's coroutine context; only the view and callback
     * work is launched separately.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val operation = RotateOperation(owner.owner.rotateFeature.photoEngine, scaleX, scaleY, orientation, mirror)
        // Fetch the source image first, then run the rotation on it
        val source = owner.owner.rotateFeature.imageFetchOperation.execute()
        // The `!!` on source throws if the fetch produced null; result stays nullable here and is
        // asserted non-null when it is reported.
        val result: Bitmap? = operation.execute(source!!)
        // The cast fails with ClassCastException unless the dispatchers provider is a
        // DispatcherHolder.
        scope.launch((owner.owner.rotateFeature.dispatchersProvider as DispatcherHolder).mainContext) {
            val rotateFeatureView = owner.owner.rotateFeature.requireView() as RotateFeatureView
            rotateFeatureView.applyFlip {
                owner.owner.rotateFeature.editorView.stopProcessing()
                owner.owner.rotateFeature.editorView.refresh()

                // The result type is chosen by selection mode and orientation. Only single
                // selection with a quarter turn yields a BorderResult.
                if ((owner.owner.rotateFeature.getLayersProvider() as LayerManager).mode == SelectionMode.SINGLE) {
                    when (orientation) {
                        Orientation.DEGREE_0, Orientation.DEGREE_180 -> {
                            owner.owner.callback(owner.owner.rotateFeature.editorLayer.id,
                                    FeatureResult.OperationResult(result!!, owner.owner.rotateFeature.imageFetchOperation,
                                            BitmapOperation(result), parts = FaceRegion.values()))
                        }
                        // The ratio is height over width of the layer's bitmap, so a 400x300
                        // bitmap gives 1 / (400 / 300) = 0.75, which is the width-to-height ratio
                        // after a quarter turn.
                        Orientation.DEGREE_90, Orientation.DEGREE_270 -> {
                            owner.owner.callback(owner.owner.rotateFeature.editorLayer.id,
                                    FeatureResult.BorderResult(
                                            1f / (owner.owner.rotateFeature.layer.bitmap!!.width.toFloat() / owner.owner.rotateFeature.layer.bitmap!!.height),
                                            owner.paramMap,
                                            offsetX = 1f,
                                            offsetY = 1f,
                                            bitmap = result!!,
                                            imageFetchOperation =  owner.owner.rotateFeature.imageFetchOperation,
                                            operation = BitmapOperation(result),
                                            null,
                                            parts = FaceRegion.values()))
                        }

                    }
                } else {
                    // Outside single selection, every orientation reports a plain OperationResult.
                    owner.owner.callback(owner.owner.rotateFeature.editorLayer.id,
                            FeatureResult.OperationResult(result!!, owner.owner.rotateFeature.imageFetchOperation,
                                    BitmapOperation(result), parts = FaceRegion.values()))
                }
            }
        }
    }
}
