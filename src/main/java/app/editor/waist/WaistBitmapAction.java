package app.editor.waist;

import android.graphics.Bitmap;

import e.m_2;
import e.t_2;

/**
 * Hands the received bitmap to the parent's continuation, resuming whatever is waiting on it.
 */
public final class WaistBitmapAction extends e.b0.c.j implements e.b0.b.l_2 {
    public final OpenViewCallback parent;

    public WaistBitmapAction(OpenViewCallback callback) {
        super(1);
        this.parent = callback;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        e.b0.c.i_2.c(bitmap, "it");
        e.y.d continuation = this.parent.val$continuation;
        m_2.a companion = m_2.b;
        continuation.a(bitmap);
        return t_2.a;
    }
}
