/*
 * Wraps another ResultCallback and passes every delivery straight through to it once both
 * arguments pass the null check. The wrapped callback is fixed at construction.
 */
package app.navigation.tracking;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingScreenTracker implements ResultCallback {
    public final ResultCallback screenTracker;

    public TrackingScreenTracker(ResultCallback resultCallback, EventTracker eventTracker) {
        // Intrinsics.checkNotNullParameter throws NullPointerException naming the parameter, so a
        // null argument fails here before any field is assigned.
        Intrinsics.checkNotNullParameter(resultCallback, "screenTracker");
        Intrinsics.checkNotNullParameter(eventTracker, "analyticsTracker");

        this.screenTracker = resultCallback;
    }

    /**
     * Forwards activity and screenName unchanged once both pass the null check; nothing else
     * happens per delivery.
     */
    @Override
    public void deliver(Activity activity, String screenName) {
        // These checks run before forwarding, so the wrapped tracker never receives a null
        // activity or screen name from this method.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenName, "screenName");

        screenTracker.deliver(activity, screenName);
    }
}
