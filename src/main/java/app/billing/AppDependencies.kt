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
import app.notifications.NotificationManager
import com.belmevio.photo.editor.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.Purchases
import java.util.UUID
import push.api.PushApiService

/**
 * The app's services, built once from the Application by App.onCreate, each on first use.
 */
class AppDependencies(val context: Context) {

    val jsonParser by lazy { JsonParser() }

    val preferencesManager: PreferencesManager by lazy {
        PreferenceStore(context, jsonParser, FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(REMOTE_DEFAULTS) })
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
    /** The editor's component (AppConfigHolder.getInstance). */
    val editorComponent by lazy { app.editor.model.AppConfigHolder(this) }

    val notificationMetadataProvider by lazy { NotificationMetadataProvider(context) }

    /** The push token's registration with the push server (push_api_base_url) and the default topic; App starts it. */
    val notificationManager by lazy {
        NotificationManager(PushApiService.create(context.getString(R.string.push_api_base_url), jsonParser.moshi), dispatchers, preferencesManager, notificationMetadataProvider)
    }

    private companion object {
        const val USER_UUID = "user_uuid"

        /** The remote flags' in-app values: subscriptions are on. */
        val REMOTE_DEFAULTS = mapOf<String, Any>("subscription_enabled" to true)
    }
}
