package app.analytics;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.analytics.api.EventTracker;

import app.billing.callbacks.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Forwards events and user properties to the wrapped MixpanelAPI instance.
 */
public final class MixpanelTracker implements EventTracker, ResultCallback {

    public final MixpanelAPI mixpanelAnalytics;

    /**
     * Only checks its arguments; nothing is sent for a screen.
     */
    @Override
    public void deliver(Activity activity, String screenName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
    }

    @Override
    public void track(String eventName, Map<String, ? extends Object> attributes) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        MixpanelAPI analytics = this.mixpanelAnalytics;
        // hasOptedOutTracking() is checked again after the JSON is built, so the event is skipped if it turns true
        // in between.
        if (!analytics.hasOptedOutTracking()) {
            try {
                // A NullPointerException while building or sending the properties drops the event
                // without an error.
                JSONObject properties = new JSONObject(attributes);
                if (!analytics.hasOptedOutTracking()) {
                    analytics.track(eventName, properties);
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public void setUserProperties(Map<String, String> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        MixpanelAPI analytics = this.mixpanelAnalytics;
        MixpanelAPI.People people = analytics.getPeople();
        // The distinct id, the same value getDistinctId returns, goes to people before any
        // property is set.
        people.identify(analytics.getDistinctId());
        for (Map.Entry<String, String> next : attributes.entrySet()) {
            people.set(next.getKey(), next.getValue());
        }
    }

    public MixpanelTracker(MixpanelAPI mixpanelAnalytics) {
        Intrinsics.checkNotNullParameter(mixpanelAnalytics, "mixpanelAnalytics");
        this.mixpanelAnalytics = mixpanelAnalytics;
    }

    public final String getDistinctId() {
        String distinctId = this.mixpanelAnalytics.getDistinctId();
        Intrinsics.checkNotNullExpressionValue(distinctId, "mixpanelAnalytics.distinctId");
        return distinctId;
    }
}
