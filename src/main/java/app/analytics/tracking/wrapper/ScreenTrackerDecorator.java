/*
 * Wraps another result callback and hands each delivery, with its activity and screen name,
 * straight to it. Both constructor arguments must be non-null, but only the screen tracker is kept
 * and used.
 */
package app.analytics.tracking.wrapper;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenTrackerDecorator implements ResultCallback {
    public final ResultCallback tracker;

    public ScreenTrackerDecorator(ResultCallback screenTracker, EventTracker analyticsTracker) {
        // A null argument fails here with an exception before any field is set.
        Intrinsics.checkParameterIsNotNull(screenTracker, "screenTracker");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.tracker = screenTracker;
    }

    @Override
    public void deliver(Activity activity, String screenName) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        // Adds no behaviour of its own: whatever the wrapped callback does with the screen name is
        // the whole result.
        this.tracker.deliver(activity, screenName);
    }
}
