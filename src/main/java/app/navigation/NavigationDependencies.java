/*
 * Declares where a screen-view callback and an analytics event tracker come from.
 */
package app.navigation;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

/**
 * The trackers a ScreenTrackerFactory wraps.
 */
public interface NavigationDependencies {
    ResultCallback getScreenTracker();

    EventTracker getAnalyticsTracker();
}
