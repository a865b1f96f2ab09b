/*
 * Fans calls out to two lists of trackers, in list order: screen deliveries go to each
 * ResultCallback in screenTrackers, while events and user properties go to each EventTracker in
 * analyticsTrackers. With the default empty lists, every call does nothing.
 */
package app.analytics.events

import android.app.Activity
import app.analytics.api.EventTracker
import app.billing.callbacks.ResultCallback

class CompositeTracker(
    private val screenTrackers: List<ResultCallback> = emptyList(),
    private val analyticsTrackers: List<EventTracker> = emptyList(),
) : EventTracker, ResultCallback {

    override fun deliver(activity: Activity, screenName: String) {
        screenTrackers.forEach { resultCallback ->
            resultCallback.deliver(activity, screenName)
        }
    }

    /**
     * The same attributes map is passed to each tracker in turn, and an exception from one tracker
     * stops the trackers after it.
     */
    override fun track(eventName: String, attributes: Map<String, Any>) {
        analyticsTrackers.forEach { eventTracker ->
            eventTracker.track(eventName, attributes)
        }
    }

    override fun setUserProperties(attributes: Map<String, String>) {
        analyticsTrackers.forEach { eventTracker ->
            eventTracker.setUserProperties(attributes)
        }
    }

}
