/*
 * One-argument function object that takes a CanvasState, rejects null, stores the state as the
 * snapshot on its observer's feature and returns Unit.
 */
package app.blending;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.photo.canvas.state.CanvasState;

public final class StateUpdater extends Lambda implements Function1 {

    public final StateObserver owner;

    public StateUpdater(StateObserver observer) {
        super(1);
        owner = observer;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CanvasState fails at this cast with ClassCastException, before
        // the null check runs.
        CanvasState canvasState = (CanvasState) obj;
        Intrinsics.checkNotNullParameter(canvasState, "state");
        // Remember the latest canvas state on the feature
        owner.feature.snapshot = canvasState;
        return Unit.INSTANCE;
    }
}
