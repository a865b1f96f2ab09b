/*
 * Receives the bitmap that BelleVanToolView.preparePreviewImage produces, either the original or a
 * copy scaled down by 1.5, and hands it on with the feature to BelleVanOpenCoroutine.
 */
package app.bellevan;

import android.graphics.Bitmap;

import app.editor.feature.base.NoOpOpenAction;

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
        // this$0 is the PreviewRequestAction that built this callback, and its own this$0 is the
        // feature, so both hops are needed to reach dispatchersProvider.
        BelleVanFeature feature = this.this$0.this$0;
        // Passes the prepared preview bitmap to BelleVanOpenCoroutine, with
        // the main dispatcher from the feature's dispatchersProvider.
        s0.a(feature, feature.dispatchersProvider.getMainContext(), null, new BelleVanOpenCoroutine(feature, bitmap, NoOpOpenAction.INSTANCE), 2, null);
        return Unit.INSTANCE;
    }
}
