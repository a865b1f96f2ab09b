/*
 * A one-argument Kotlin function that ignores its argument and returns Unit; callers can reuse the
 * static instance instead of constructing another.
 */
package app.editor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** No-op callback for editor state updates. */
public final class EmptyStateAction extends Lambda implements Function1 {
    public static final EmptyStateAction instance = new EmptyStateAction();

    public EmptyStateAction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return Unit.INSTANCE;
    }
}
