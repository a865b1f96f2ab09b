package app.billing

import android.content.Context
import app.analytics.MixpanelTracker
import app.analytics.events.CompositeTracker
import app.analytics.events.EventTrackerAdapter
import app.analytics.trackers.FirebaseAnalyticsTracker
import app.analytics.trackers.LoggingAnalyticsTracker
import app.analytics.trackers.YandexMetricaAnalyticsTracker
import app.analytics.tracking.wrapper.ScreenTrackerDecorator
import app.android.core.model.notification.NotificationMetadataProvider
import app.billing.commands.CommandTag
import app.billing.commands.JsonParser
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.navigation.FragmentRouter
import app.navigation.RouterFactory
import com.belmevio.photo.editor.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.Purchases
import java.util.UUID

/**
 * The app's services, built once from the Application by App.onCreate, each on first use.
 */
class AppDependencies(val context: Context) {

    val jsonParser by lazy { JsonParser() }

    val preferencesManager: PreferencesManager by lazy {
        PreferenceStore(context, jsonParser, FirebaseRemoteConfig.getInstance())
    }

    /** The id the services know this install by: made on the first run, kept in "user_uuid". */
    val appUserId: String by lazy {
        preferencesManager.getString(USER_UUID, null)
            ?: UUID.randomUUID().toString().also { preferencesManager.saveString(USER_UUID, it) }
    }

    val mainRouter: Lazy<FragmentRouter> = lazy { RouterFactory.INSTANCE.invoke() as FragmentRouter }

    /** Built after App has configured Purchases. */
    val subscriptionsManager: CommandTag by lazy { SubscriptionsManagerImpl(Purchases.sharedInstance, preferencesManager) }

    val eventTracker: EventTrackerAdapter by lazy {
        val trackers = listOf(
            FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance()),
            YandexMetricaAnalyticsTracker(),
            MixpanelTracker(MixpanelAPI.getInstance(context, context.getString(R.string.MIXPANEL_TOKEN))),
            LoggingAnalyticsTracker()
        )
        val composite = CompositeTracker(trackers, trackers)
        EventTrackerAdapter(ScreenTrackerDecorator(composite, composite), composite)
    }

    val dispatchers: FeatureMarker by lazy { DispatcherHolder() }

    val notificationMetadataProvider by lazy { NotificationMetadataProvider(context) }

    private companion object {
        const val USER_UUID = "user_uuid"
    }
}
