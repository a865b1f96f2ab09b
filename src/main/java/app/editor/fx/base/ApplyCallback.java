/*
 * Bridges a one-argument result callback to a two-argument one. Given the filtered bitmap, it
 * passes the caller's callback that bitmap together with a FilterOperation2 built from the
 * effect's context and the filter that was run.
 */
package app.editor.fx.base;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.photo.pipeline.operation.FilterOperation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ApplyCallback extends Lambda implements Function1 {

    public final ImageFilter filter;

    public final ImageFilterGroupEffect effect;

    public final Function2 callback;

    public ApplyCallback(ImageFilter filter, ImageFilterGroupEffect effect, Function2 callback) {
        // The 1 is this lambda's arity, matching Function1.
        super(1);
        this.filter = filter;
        this.effect = effect;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Bitmap, so any other type throws ClassCastException.
        this.callback.invoke((Bitmap) p1, new FilterOperation2(this.effect.context, this.filter));
        return Unit.INSTANCE;
    }
}
