/*
 * Shared singleton callback that accepts a bitmap, does nothing with it and returns Unit.
 */
package app.editor.whitening;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBitmapHandler extends Lambda implements Function1 {

    public static final NoOpBitmapHandler INSTANCE = new NoOpBitmapHandler();

    public NoOpBitmapHandler() {
        super(1);
    }


    @Override
    public Object invoke(Object object) {
        // The cast still runs, so an argument that is not a Bitmap fails with ClassCastException.
        Bitmap callback = (Bitmap) object;

        return Unit.INSTANCE;
    }
}
