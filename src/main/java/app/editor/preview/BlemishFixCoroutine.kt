/*
 * Runs the processor's blemishFix on the feature's bitmap at a scaled point and radius, stores the
 * result on the feature, then pushes it to the preview surface on the main context.
 */
package app.editor.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlemishFixCoroutine(
    private val feature: BlemishFeature,
    private val x: Float,
    private val scale: Float,
    private val y: Float,
    private val radius: Float,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // Scaling then toInt truncates toward zero: x 10.6 at scale 2 gives 21.
        feature.bitmap = feature.processor.blemishFix(
            feature.bitmap!!,
            (x * scale).toInt(),
            (y * scale).toInt(),
            (radius * scale).toInt(),
        )
        feature.refresh(feature.bitmap!!, false)
        scope.launch(feature.dispatchers.mainContext) {
            (feature.view as PreviewSurface).also { v ->
                v.setBitmap(feature.bitmap!!)
                v.refresh()
                v.setSize(
                    feature.imageSize.width(),
                    feature.imageSize.height()
                )
            }
        }
    }
}
