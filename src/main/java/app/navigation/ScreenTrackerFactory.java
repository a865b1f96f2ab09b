package app.navigation;

import app.navigation.tracking.TrackingScreenTracker;

import e.b0.c.j;

public final class ScreenTrackerFactory extends j implements e.b0.b.a {
    public final NavigationDependencies dependencies;

    public ScreenTrackerFactory(NavigationDependencies navigationDependencies) {
        super(0);
        this.dependencies = navigationDependencies;
    }

    @Override
    public Object invoke() {
        NavigationDependencies navigationDependencies = this.dependencies;
        // Both trackers are fetched on every call, each call yielding a new wrapper; a null
        // dependencies field fails here, not in the constructor.
        return new TrackingScreenTracker(navigationDependencies.getScreenTracker(), navigationDependencies.getAnalyticsTracker());
    }
}
