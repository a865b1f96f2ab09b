package app.bellevan;

import android.graphics.Bitmap;

import app.billing.DispatcherHolder;

import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapAction extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final PreviewRequestAction this$0;

    public PreviewBitmapAction(PreviewRequestAction previewRequestAction) {
        super(1);
        this.this$0 = previewRequestAction;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        BelleVanViewCallback callback = this.this$0.this$0;
        // Passes the prepared preview bitmap to BelleVanViewCallback$setupPreview$1$1$1, with
        // the main dispatcher from the feature's dispatchersProvider.
        s0.a(callback.val$c, ((DispatcherHolder) callback.val$b.this$1.this$0.dispatchersProvider).main, null, new BelleVanViewCallback$setupPreview$1$1$1(this, bitmap, null), 2, null);
        return Unit.INSTANCE;
    }
}
