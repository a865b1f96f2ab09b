/*
 * Builds the core dialogs' services from the one AppDependencies it was given. Each call makes a
 * new wrapper object, except giftEvent, which returns the subscriptions manager itself.
 */
package app.ui.core.model

import app.billing.AppDependencies
import app.billing.AppHost
import app.billing.AppInfoProvider
import app.billing.commands.CommandTag
import app.core.services.ServiceMarker
import app.share.ui.analytics.AnalyticsEventTracker
import com.belmevio.photo.editor.App

/** The services of the core dialogs (settings sheet, editor chooser), taken from App.appDependencies. */
class CoreUiComponent(private val dependencies: AppDependencies) {

    fun analyticsTracker() = AnalyticsEventTracker(dependencies.eventTracker.analyticsTracker)

    fun serviceMarker(): ServiceMarker = AppInfoProvider(AppHost(dependencies))

    /** The subscriptions manager. */
    fun giftEvent(): CommandTag = dependencies.subscriptionsManager

    /**
     * Reads mainRouter.value on every call and wraps its CommandBus.
     */
    fun commandTag() = CoreUiRouterImpl(dependencies.mainRouter.value.router)

    companion object {
        // Each call makes a new component from App.appDependencies as it stands then.
        fun get() = CoreUiComponent(App.appDependencies)
    }
}
