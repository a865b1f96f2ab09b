/*
 * One-argument callback that accepts a ViewGroup and only rejects null, returning Unit. It fits
 * where a view block is required but no change is wanted.
 */
package app.editor.fx;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyViewConsumer extends Lambda implements Function1 {
    public static final EmptyViewConsumer INSTANCE = new EmptyViewConsumer();

    @Override
    public Object invoke(Object value) {
        // An argument that is not a ViewGroup fails this cast with ClassCastException.
        ViewGroup it = (ViewGroup) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public EmptyViewConsumer() {
        super(1);
    }
}
