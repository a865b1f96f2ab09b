/*
 * Records named analytics events with optional parameters and sets user properties. The
 * one-argument track forwards to the two-argument form with an empty, immutable parameter map.
 */
package app.analytics.api;

import java.util.Collections;
import java.util.Map;

public interface EventTracker {
    void track(String name, Map<String, ? extends Object> params);

    default void track(String name) {
        track(name, Collections.emptyMap());
    }

    void setUserProperties(Map<String, String> properties);
}
