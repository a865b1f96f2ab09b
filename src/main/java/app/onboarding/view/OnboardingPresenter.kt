/*
 * Supplies the onboarding pages and logs the start and end of onboarding. On finish it records
 * that onboarding was seen, then routes to subscriptions. onStart and onFinish each send one
 * event, and the fragment asks for pages once per view creation.
 */
package app.onboarding.view

import android.content.Context
import app.analytics.events.EventTrackerAdapter
import app.analytics.events.ExitEvent
import app.analytics.events.RateUsEvent
import app.core.services.CommandBus
import app.core.services.PreferencesManager
import app.editor.model.EditorFeatures
import app.onboarding.model.EmptyState
import app.onboarding.model.ItemListState
import app.onboarding.model.OnboardingItem
import app.onboarding.model.OnboardingPage
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand

/**
 * Onboarding: the pages it shows, the events it logs, and the paywall after the last page.
 */
class OnboardingPresenter(
    @JvmField val eventTracker: EventTrackerAdapter,
    private val preferencesManager: PreferencesManager,
    private val router: CommandBus
) {

    /**
     * Four items in fixed order: an empty state first, then the retouch and effects
     * before-and-after pages, each tagged with a key, and last a list of every EditorFeatures
     * value.
     */
    fun pages(context: Context): List<OnboardingItem> = listOf(
        EmptyState.instance,
        OnboardingPage(
            context.getString(R.string.onboarding_retouch_title), context.getString(R.string.onboarding_retouch_text),
            R.drawable.onboarding_retouch_before, R.drawable.onboarding_retouch_after,
            context.getString(R.string.onboarding_try), "retouch"
        ),
        OnboardingPage(
            context.getString(R.string.onboarding_effects_title), context.getString(R.string.onboarding_effects_text),
            R.drawable.onboarding_effects_before, R.drawable.onboarding_effects_after,
            context.getString(R.string.onboarding_try), "effects"
        ),
        ItemListState().apply { items = EditorFeatures.values().toList() }
    )

    fun onStart() = eventTracker.trackEvent(RateUsEvent.INSTANCE)

    /**
     * The exit event is logged and the flag saved before the subscriptions screen is requested,
     * with Onboarding as its source.
     */
    fun onFinish() {
        eventTracker.trackEvent(ExitEvent.INSTANCE)
        preferencesManager.saveBoolean(ONBOARDING_SHOWN, true)
        router.dispatch(SubscriptionsRouteCommand(SubscriptionsRouteCommand.Source.Onboarding))
    }

    companion object {
        /**
         * Public, so the same preference key can be read elsewhere.
         */
        const val ONBOARDING_SHOWN = "is_onboarding_shown"
    }
}
