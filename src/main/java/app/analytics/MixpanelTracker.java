package app.analytics;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import g.l.a.f.r_2;

import app.analytics.api.EventTracker;

import app.billing.callbacks.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Forwards events and user properties to the wrapped r_2 instance.
 */
public final class MixpanelTracker implements EventTracker, ResultCallback {

    public final r_2 mixpanelAnalytics;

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
        r_2 analytics = this.mixpanelAnalytics;
        // d() is checked again after the JSON is built, so the event is skipped if it turns true
        // in between.
        if (!analytics.d()) {
            try {
                // A NullPointerException while building or sending the properties drops the event
                // without an error.
                JSONObject properties = new JSONObject(attributes);
                if (!analytics.d()) {
                    analytics.a(eventName, properties, false);
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public void setUserProperties(Map<String, String> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        r_2 analytics = this.mixpanelAnalytics;
        r_2.e_2 people = analytics.e;
        // The distinct id from c(), the same value getDistinctId returns, goes to people before
        // any property is set.
        people.a(analytics.c());
        for (Map.Entry<String, String> next : attributes.entrySet()) {
            people.b(next.getKey(), next.getValue());
        }
    }

    public MixpanelTracker(r_2 mixpanelAnalytics) {
        Intrinsics.checkNotNullParameter(mixpanelAnalytics, "mixpanelAnalytics");
        this.mixpanelAnalytics = mixpanelAnalytics;
    }

    public final String getDistinctId() {
        String distinctId = this.mixpanelAnalytics.c();
        Intrinsics.checkNotNullExpressionValue(distinctId, "mixpanelAnalytics.distinctId");
        return distinctId;
    }
}
