package app.editor.adjust.ui;

import android.graphics.Bitmap;

import app.billing.DispatcherHolder;
import e.a.a.a.x0.m.s0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the bitmap that setupPreviewImage produces and hands it to FaceDetectionContinuation.
 */
public final class PreviewBitmapCallback extends Lambda implements Function1 {
    public final LoadPreviewAction this$0;

    public PreviewBitmapCallback(LoadPreviewAction loadPreviewAction) {
        super(1);
        this.this$0 = loadPreviewAction;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // A null preview throws here, so nothing is scheduled.
        Intrinsics.checkParameterIsNotNull(bitmap, "preview");
        // The parent scope supplies both the scope and the dispatchers provider.
        EyesFeature.OpenCoroutine.Body.ResumeOnViewReady parentScope = this.this$0.$parentScope;
        // Continue on the main dispatcher once the preview bitmap is ready.
        s0.a(parentScope.getScope(), ((DispatcherHolder) parentScope.getFeature().getDispatchersProvider()).mainContext, null, new FaceDetectionContinuation(this, bitmap, null), 2, null);
        return Unit.INSTANCE;
    }

    /** The open's state (feature, scope, what runs once the faces are ready), as FaceDetectionContinuation reads it. */
    public final EyesFeature.OpenCoroutine.Body.ResumeOnViewReady getAction() {
        return this.this$0.$parentScope;
    }
}
