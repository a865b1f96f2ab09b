package app.bellevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreviewRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final BelleVanViewCallback this$0;

    public PreviewRequestAction(BelleVanViewCallback belleVanViewCallback) {
        super(0);
        this.this$0 = belleVanViewCallback;
    }

    @Override
    public Unit invoke() {
        // The cast assumes the view is an BelleVanToolView; runWhenLaidOut waits for layout
        // before preparing the preview.
        BelleVanViewContract view = BelleVanFeature.getView(this.this$0.val$b.this$1.this$0);
        PreviewBitmapAction previewBitmapAction = new PreviewBitmapAction(this);
        ((BelleVanToolView) view).runWhenLaidOut(previewBitmapAction);
        return Unit.INSTANCE;
    }
}
