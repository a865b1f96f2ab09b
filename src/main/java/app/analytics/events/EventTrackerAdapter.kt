/*
 * Turns typed TrackingMarker events into calls on an EventTracker with fixed event names and
 * attribute maps, while every ResultCallback call goes unchanged to screenTracker through Kotlin
 * delegation. trackEvent is the single entry point, and each event class picks one name and its
 * payload.
 */
package app.analytics.events

import android.app.Activity
import app.analytics.api.EventTracker
import app.analytics.api.TrackingMarker
import app.billing.callbacks.ResultCallback
import java.util.Locale

class EventTrackerAdapter(
    private val screenTracker: ResultCallback,
    val analyticsTracker: EventTracker,
) : ResultCallback by screenTracker {

    fun trackEvent(event: TrackingMarker) {
        // This when is a statement, so a marker that matches none of these branches is dropped
        // without any call.
        when (event) {
            is ToolbarClickEvent -> {
                analyticsTracker.track("first_launch")
            }
            is EnteredActionEvent -> {
                // Lowercasing with Locale.US keeps the result independent of the device locale, so
                // an action named OPEN gives the event name open_entered.
                val action = event.action.name.lowercase(Locale.US)
                analyticsTracker.track("${action}_entered")
            }
            is RateUsEvent -> {
                analyticsTracker.track("onboarding_started")
            }
            is ExitEvent -> {
                analyticsTracker.track("onboarding_finished")
            }
            is OnboardingModeEvent -> {
                // Unlike the other branches, this one sets a user property instead of tracking an
                // event, with the mode's label as its value.
                analyticsTracker.setUserProperties(
                    mapOf("ab_test_onboarding_beauty_started" to event.mode.label)
                )
            }
            is TypeEvent -> analyticsTracker.track(
                "user_tried_effect_on_onboarding",
                mapOf("type" to event.type)
            )
            is MainScreenActionEvent -> {
                analyticsTracker.track(
                    "main_screen_action",
                    mapOf("action" to event.action.name.lowercase(Locale.US))
                )
            }
            is MessageEvent -> {
                // The notification's id, title and message all go into the attributes of this one
                // event.
                analyticsTracker.track(
                    "push_tapped",
                    mapOf(
                        "id" to event.id,
                        "title" to event.title,
                        "message" to event.message
                    )
                )
            }
            is ProductEvent -> {
                analyticsTracker.track(
                    "Subscription Screen Opened",
                    mapOf("product_id" to event.productId)
                )
            }
            is OfferEvent -> analyticsTracker.track(
                "User Subscribed",
                mapOf("product_id" to event.offer)
            )
        }
    }

}
