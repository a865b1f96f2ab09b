/*
 * Reports a finished filter to the outer presenter. The operation is built on the calling thread,
 * and the rest runs on the main context. That work cancels any pending filter job, queues a view
 * action that restores the saved canvas state when there is one and then redraws and resets tools,
 * and passes the processed bitmap, fetch operation and this operation to the callback under the
 * editor layer id.
 */
package app.editor.feature.base

import android.graphics.Bitmap
import app.photo.pipeline.operation.FilterOperation2
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyFilterCoroutine(
    private val outerPresenter: FilterGroupFeature.ApplyFeatureAction,
    private val filter: ImageFilter
) {
    fun invokeSuspend(scope: CoroutineScope) {
        val operation = FilterOperation2(outerPresenter.feature.context, filter)
        // The view and the callback are touched on the main context only.
        scope.launch(outerPresenter.feature.dispatchersProvider.mainContext) {
            // Cancels the feature's pending filter job, if any, before the result is reported.
            outerPresenter.feature.filterJob?.cancel()
            outerPresenter.feature.view.postAction {
                val canvasState = outerPresenter.feature.canvasState
                if (canvasState != null) {
                    outerPresenter.feature.editorView.restoreState(canvasState)
                }
                outerPresenter.feature.editorView.redraw()
                outerPresenter.feature.editorView.resetTools()
            }
            val id = outerPresenter.feature.editorLayer.id
            // processedBitmap must already be set; otherwise the !! throws inside the launched
            // coroutine.
            val bitmap: Bitmap = outerPresenter.feature.processedBitmap!!
            val imageFetchOperation = outerPresenter.feature.imageFetchOperation
            outerPresenter.callback(
                id,
                FeatureResult.OperationResult(bitmap, imageFetchOperation, operation)
            )
        }
    }
}
