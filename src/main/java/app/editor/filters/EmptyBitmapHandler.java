/*
 * A shared one-argument callback: invoke casts its argument to Bitmap and returns Unit without
 * using it, so INSTANCE serves where nothing should follow.
 */
package app.editor.filters;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyBitmapHandler extends Lambda implements Function1 {
    public static final EmptyBitmapHandler INSTANCE = new EmptyBitmapHandler();

    public EmptyBitmapHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        return Unit.INSTANCE;
    }
}
