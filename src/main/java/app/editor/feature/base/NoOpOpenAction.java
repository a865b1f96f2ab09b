/*
 * The do-nothing callback that openWithDefault substitutes when bit 0 of its mask is set; its
 * single INSTANCE is shared.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpOpenAction extends Lambda implements Function0 {
    public static final NoOpOpenAction INSTANCE = new NoOpOpenAction();

    public NoOpOpenAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
