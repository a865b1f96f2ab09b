/*
 * Shared no-argument Kotlin function that does no work, for places that require a callback when
 * nothing should happen.
 */
package app.editor.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared no-argument action whose invoke always returns Unit.INSTANCE.
 */
public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        // Arity 0 matches the Function0 interface it implements.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
