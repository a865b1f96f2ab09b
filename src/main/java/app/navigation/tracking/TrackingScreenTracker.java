package app.navigation.tracking;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

import e.b0.c.i_2;

public final class TrackingScreenTracker implements ResultCallback {
    public final ResultCallback screenTracker;

    public TrackingScreenTracker(ResultCallback resultCallback, EventTracker eventTracker) {
        i_2.c(resultCallback, "screenTracker");
        i_2.c(eventTracker, "analyticsTracker");

        this.screenTracker = resultCallback;
    }

    /**
     * Forwards activity and screenName unchanged once both pass the i_2.c check; nothing else
     * happens per delivery.
     */
    @Override
    public void deliver(Activity activity, String screenName) {
        i_2.c(activity, "activity");
        i_2.c(screenName, "screenName");

        screenTracker.deliver(activity, screenName);
    }
}
