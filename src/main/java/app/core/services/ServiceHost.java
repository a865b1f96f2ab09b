/*
 * Hands out the app's shared services through six getters: an analytics sink and tracker, a
 * performance tracer, coroutine dispatchers, app configuration and preferences.
 */
package app.core.services;

import app.analytics.api.EventTracker;
import app.analytics.api.TrackingSink;

public interface ServiceHost {
        TrackingSink getSink();

        EventTracker getTracker();

        ToolMarker getHandler();

        FeatureMarker getFeatures();

        ServiceMarker getMarker();

        PreferencesManager getPreferences();
    }
