/*
 * Resets ElvaTraFeature.isResizeInProgress. BrowsSliderListener sets that flag and then gives this
 * action to ElvaTraResizeCoroutine; until it runs, the slider drops unfinished moves.
 */
package app.feature.elvatra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearInProgressAction extends Lambda implements Function0 {
    public final ElvaTraFeature feature;

    public ClearInProgressAction(ElvaTraFeature elvaTraFeature) {
        super(0);
        this.feature = elvaTraFeature;
    }

    @Override
    public Object invoke() {
        this.feature.isResizeInProgress = false;
        return Unit.INSTANCE;
    }
}
