/*
 * Callback that ApplyPreviewAction gives to setupPreviewImage: it takes the preview bitmap and
 * hands a FaceDetectAction for it to s0.a, with the feature reached through stateHolder and its
 * dispatcher's main context.
 */
package app.feature.elvatra;

import android.graphics.Bitmap;

import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapAction extends Lambda implements Function1 {
    public final ApplyPreviewAction previewAction;

    public PreviewBitmapAction(ApplyPreviewAction applyPreviewAction) {
        super(1);
        this.previewAction = applyPreviewAction;
    }

    @Override
    public Object invoke(Object previewArg) {
        // A non-Bitmap argument fails this cast.
        final Bitmap bitmap = (Bitmap) previewArg;
        ElvaTraFeature feature = this.previewAction.stateHolder;
        s0.a(feature, feature.dispatchersProvider.getMainContext(), null, new FaceDetectAction(this, bitmap, null), 2, null);
        return Unit.INSTANCE;
    }
}
