/*
 * Zero-argument function that, on each invoke, wraps the screen tracker and analytics tracker from
 * the stored NavigationDependencies in a new TrackingScreenTracker.
 */
package app.navigation;

import app.navigation.tracking.TrackingScreenTracker;

import kotlin.jvm.internal.Lambda;

public final class ScreenTrackerFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final NavigationDependencies dependencies;

    public ScreenTrackerFactory(NavigationDependencies navigationDependencies) {
        super(0);
        this.dependencies = navigationDependencies;
    }

    @Override
    public Object invoke() {
        NavigationDependencies navigationDependencies = this.dependencies;
        // The dependencies are read only when invoke runs, not when the factory is built.
        return new TrackingScreenTracker(navigationDependencies.getScreenTracker(), navigationDependencies.getAnalyticsTracker());
    }
}
