/*
 * Loads the bitmap stored at pathHolder's bitmapPath into the feature, then switches to the main
 * context to show it on the preview surface, redraw it and resize it to imageSize.
 */
package app.editor.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UndoClickCoroutine(
    private val feature: BlemishFeature,
    private val pathHolder: BitmapPathHolder,
) : suspend (CoroutineScope) -> Unit {

    /** As the Java click listener builds it, with the continuation slot of a suspend lambda. */
    constructor(feature: BlemishFeature, pathHolder: BitmapPathHolder, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(feature, pathHolder)

    override suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // Loading runs in the caller's context; the later main-context block throws via !! if
        // feature.bitmap is null by then.
        feature.bitmap = feature.fileManager.loadBitmap(pathHolder.bitmapPath)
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
