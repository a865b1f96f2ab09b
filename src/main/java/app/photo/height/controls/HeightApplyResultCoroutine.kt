/*
 * Applies recorded height commands to the processed bitmap one after another, then hands the final
 * image to the editor. Each command resizes the shared result bitmap to its own size and redraws
 * three source regions into three destination regions. A copy of that result becomes the input for
 * the next command. Once all commands are applied, a coroutine on the main context frees the
 * view's cached bitmaps, clears the feature, refreshes the editor and reports the result under the
 * layer's id.
 */
package app.photo.height.controls

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeightApplyResultCoroutine(private  val coroutineScope: CoroutineScope, private val feature: HeightFeature, val callback: (String, FeatureResult) -> Unit) {
    operator fun invoke() {

        // processedBitmap must be non-null here; with no commands, it is delivered as the result
        // itself.
        var tmp:Bitmap = feature.processedBitmap!!
        // toList iterates over a snapshot, so later changes to the command list do not affect this
        // loop.
        feature.commandsOrigin.toList().forEach {
            // reconfigure reuses the existing allocation, and it throws if the new size needs more
            // memory than that allocation holds.
            feature.resultBitmap?.reconfigure(it.width,it.height, Bitmap.Config.ARGB_8888)
            // Clears to transparent, so pixels that no rectangle covers do not keep the previous
            // command's image.
            feature.resultBitmap?.eraseColor(0)
            feature.canvas?.setBitmap(feature.resultBitmap)
            feature.canvas?.drawBitmap(tmp,it.leftTopSrc,it.leftTopDst,null)
            feature.canvas?.drawBitmap(tmp,it.centerSrc,it.centerDst,null)
            feature.canvas?.drawBitmap(tmp,it.rightBottomSrc,it.rightBottomDst,null)
            // A copy is required because resultBitmap is reconfigured and erased on the next pass,
            // which would wipe tmp if it shared that bitmap.
            tmp = feature.resultBitmap!!.copy(feature.resultBitmap!!.config,true)

        }


        // Cleanup, refresh and delivery run on the main context because they touch views.
        coroutineScope.launch(context = (feature.dispatchersProvider as DispatcherHolder).mainContext) {

            // The cached bitmaps are released and the result is delivered through the height view
            (feature.heightView as HeightEditorView).runOnView {
                (feature.heightView as HeightEditorView).run {

                    // The cached bitmaps are recycled and then set to null, so later code cannot
                    // draw from recycled memory.
                    cachedBitmap1?.recycle()
                    cachedBitmap2?.recycle()
                    cachedBitmap3?.recycle()
                    cachedBitmap1=null
                    cachedBitmap2=null
                    cachedBitmap3=null
                }
                feature.clear()
                feature.editorView.refresh()

                callback(
                    feature.editorLayer.id,
                    FeatureResult.OperationResult(
                        tmp,
                        feature.filterUndoCache,
                        BitmapOperation2(tmp)
                    )
                )
            }
        }
    }
}
