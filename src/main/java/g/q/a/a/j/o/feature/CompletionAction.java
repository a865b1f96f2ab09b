/*
 * Completion callback for OffsetRender. It resets, closes and commits the StickerFeature's sticker
 * layer, in that order, and then reports an EmptyResult under that feature's layer id through the
 * render's val$b function.
 */
package g.q.a.a.j.o.feature;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.feature.base.FeatureResult;

public final class CompletionAction extends Lambda implements Function0 {
    public final OffsetRender this$0;

    public CompletionAction(OffsetRender offsetRender) {
        super(0);
        this.this$0 = offsetRender;
    }

    @Override
    public Object invoke() {
        this.this$0.this$0.stickerLayer.reset();
        this.this$0.this$0.stickerLayer.close();
        this.this$0.this$0.stickerLayer.commit();
        OffsetRender offsetRender = this.this$0;
        offsetRender.val$b.invoke(StickerFeature.getLayer(offsetRender.this$0).getId(), FeatureResult.EmptyResult.INSTANCE);
        return Unit.INSTANCE;
    }
}
