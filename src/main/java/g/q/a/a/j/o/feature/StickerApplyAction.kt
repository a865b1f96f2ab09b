package g.q.a.a.j.o.feature

import app.editor.feature.base.FeatureView
import com.app.studio.photo.engine.output.image.source.BitmapSource

class StickerApplyAction(private val block: StickerApplyBlock) : () -> Unit {
    override fun invoke() {
        val feature = block.owner.params.callback.owner.feature
        // The sticker layer is cleared and refreshed before the blended bitmap reaches the
        // presenter.
        feature.stickerLayer.clear()
        feature.stickerLayer.refresh()
        block.owner.params.callback.owner.presenter(
            feature.canvasView.id,
            FeatureView.Result(block.bitmap, feature.resultInfo, BitmapSource(block.bitmap))
        )
    }
}
