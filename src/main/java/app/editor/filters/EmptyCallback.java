/*
 * Shared no-argument callback that does nothing and returns Unit, for fades that need no
 * follow-up.
 */
package app.editor.filters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda implements Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }


    public EmptyCallback() {
        super(0);
    }
}
