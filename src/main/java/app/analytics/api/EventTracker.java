package app.analytics.api;

import java.util.Map;

public interface EventTracker {
    /**
     * params values may be any object; user properties must be strings.
     */
    void track(String name, Map<String, ? extends Object> params);

    void setUserProperties(Map<String, String> properties);
}
