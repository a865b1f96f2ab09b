/*
 * The do-nothing callback that close() and closeWithDefault substitute when no close callback is
 * given; its single INSTANCE is shared.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCloseAction extends Lambda implements Function0 {
    public static final NoOpCloseAction INSTANCE = new NoOpCloseAction();

    public NoOpCloseAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
