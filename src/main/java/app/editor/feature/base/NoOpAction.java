/*
 * A shared zero-argument function that does nothing and returns Unit, so callers can reuse one
 * object as a default callback.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public kotlin.Unit invoke() {
        return Unit.INSTANCE;
    }
}
