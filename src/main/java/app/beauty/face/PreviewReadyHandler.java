/*
 * Callback that RequestPreviewAction gives to the panel's requestPreview. When the preview bitmap
 * arrives, it passes the OpenViewCallback's scope, the feature's main dispatcher context and a new
 * FaceDetectCoroutine holding this handler and the bitmap to s0.a.
 */
package app.beauty.face;

import android.graphics.Bitmap;

import e.a.a.a.x0.m.s0;

public final class PreviewReadyHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> {
    public final RequestPreviewAction action;

    @Override // kotlin.jvm.functions.Function1
    public kotlin.Unit invoke(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        // A null preview throws here before anything is started.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap2, "preview");
        OpenViewCallback callback = action.callback;
        s0.a(callback.scope, callback.feature.getDispatchersProvider().getMainContext(), null, new FaceDetectCoroutine(this, bitmap2, null), 2 /* 0x2 */, null);
        return kotlin.Unit.INSTANCE;
    }

    public PreviewReadyHandler(RequestPreviewAction requestPreviewAction) {
        super(1);
        action = requestPreviewAction;
    }
}
