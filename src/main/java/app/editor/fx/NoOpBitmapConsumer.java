/*
 * One-argument callback that ignores its argument, whether null or of any type, and returns Unit
 * from a shared INSTANCE.
 */
package app.editor.fx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBitmapConsumer extends Lambda implements Function1 {
    public static final NoOpBitmapConsumer INSTANCE = new NoOpBitmapConsumer();

    public NoOpBitmapConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object bitmap) {
        return Unit.INSTANCE;
    }
}
