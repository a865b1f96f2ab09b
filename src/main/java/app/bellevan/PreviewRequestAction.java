package app.bellevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreviewRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final BelleVanFeature this$0;

    public PreviewRequestAction(BelleVanFeature belleVanFeature) {
        super(0);
        this.this$0 = belleVanFeature;
    }

    @Override
    public Unit invoke() {
        // The cast assumes the view is an BelleVanToolView; runWhenLaidOut waits for layout
        // before preparing the preview.
        BelleVanViewContract view = this.this$0.view;
        PreviewBitmapAction previewBitmapAction = new PreviewBitmapAction(this);
        ((BelleVanToolView) view).runWhenLaidOut(previewBitmapAction);
        return Unit.INSTANCE;
    }
}
