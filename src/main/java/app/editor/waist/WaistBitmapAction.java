/*
 * Kotlin function object that receives a Bitmap and passes it to the continuation held by its
 * OpenViewCallback, through that continuation's a method.
 */
package app.editor.waist;

import android.graphics.Bitmap;

import e.m_2;
import kotlin.Unit;

public final class WaistBitmapAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OpenViewCallback parent;

    public WaistBitmapAction(OpenViewCallback callback) {
        super(1);
        this.parent = callback;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null bitmap throws here, before the continuation is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "it");
        kotlin.coroutines.Continuation continuation = this.parent.val$continuation;
        m_2.a companion = m_2.b;
        continuation.a(bitmap);
        return Unit.INSTANCE;
    }
}
