package app.beauty.face;

import android.graphics.Bitmap;

import e.a.a.a.x0.m.s0;

public final class PreviewReadyHandler extends e.b0.c.j implements e.b0.b.l_2<Bitmap, e.t_2> {
    public final RequestPreviewAction action;

    @Override // e.b0.b.l_2
    public e.t_2 invoke(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        e.b0.c.i_2.c(bitmap2, "preview");
        FaceFeature.OpenFeatureCoroutine.OpenViewTask.OpenViewCallback callback = action.callback;
        // The preview bitmap goes to a FaceDetectCoroutine, started with the callback's scope and
        // the dispatcher taken from the feature's dispatchersProvider.
        s0.a(callback.val$c, ((g.m.a.a.c.a.c) callback.val$b.this$1.this$0.dispatchersProvider).a, null, new FaceDetectCoroutine(this, bitmap2, null), 2 /* 0x2 */, null);
        return e.t_2.a;
    }

    public PreviewReadyHandler(RequestPreviewAction requestPreviewAction) {
        super(1);
        action = requestPreviewAction;
    }
}
