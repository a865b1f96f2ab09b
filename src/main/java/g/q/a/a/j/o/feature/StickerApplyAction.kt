/*
 * Runs from the main looper: it closes the sticker editor, refreshes the editor view, and reports
 * the rendered bitmap to the presenter as an operation result for the editor layer.
 */
package g.q.a.a.j.o.feature

import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2

class StickerApplyAction(private val block: StickerApplyBlock) : () -> Unit {
    override fun invoke() {
        val feature = block.owner.params.callback.owner.feature
        feature.editorView.hideStickerEditor()
        feature.editorView.refresh()
        block.owner.params.callback.owner.presenter(
            feature.editorLayer.id,
            FeatureResult.OperationResult(block.bitmap, feature.imageFetchOperation, BitmapOperation2(block.bitmap))
        )
    }
}
