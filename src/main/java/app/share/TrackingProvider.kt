package app.share

import app.analytics.api.EventTracker
import app.billing.callbacks.ResultCallback

/** The two trackers the share screen's tracker is built from. */
interface TrackingProvider {
    fun screenTracker(): ResultCallback
    fun analyticsTracker(): EventTracker
}
