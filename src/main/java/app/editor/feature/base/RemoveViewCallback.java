/*
 * A one-argument callback that ignores its argument, detaches the owner's filter-group view from
 * its parent, then runs the owner's callback.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveViewCallback extends Lambda implements Function1 {
    public final UpdateAction owner;

    @Override
    public Object invoke(Object o) {
        // Removal comes first, so the owner's callback runs with the view already detached.
        owner.filterGroup.getParentView().removeView(owner.filterGroup.getView());
        owner.callback.invoke();
        return Unit.INSTANCE;
    }

    public RemoveViewCallback(UpdateAction owner) {
        super(1);
        this.owner = owner;
    }
}
