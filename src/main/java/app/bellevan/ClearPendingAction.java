/*
 * Clears the feature's isResizeInProgress flag when invoked. SliderChangeAction hands one to
 * BelleVanResizeCoroutine, and once it has run, uncommitted slider values can start a resize
 * again.
 */
package app.bellevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearPendingAction extends Lambda<Unit> implements Function0<Unit> {
    public final BelleVanFeature this$0;

    public ClearPendingAction(BelleVanFeature belleVanFeature) {
        super(0);
        this.this$0 = belleVanFeature;
    }

    @Override
    public Unit invoke() {
        this.this$0.isResizeInProgress = false;
        return Unit.INSTANCE;
    }
}
