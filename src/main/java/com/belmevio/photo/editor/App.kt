/*
 * Sets up app-wide services when the application process starts, and frees image-cache memory when
 * the system reports pressure. Firebase is initialized in every process. The dependency container,
 * analytics, support chat, purchases and push subscription are set up only in the process whose
 * name equals the package name. The shared AppDependencies instance is published through the
 * companion object, so onCreate must assign it before any other code reads it.
 */
package com.belmevio.photo.editor

import android.annotation.SuppressLint
import android.app.Application
import com.bumptech.glide.Glide
import app.billing.AppDependencies
import com.revenuecat.purchases.Purchases
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.google.firebase.FirebaseApp
import io.intercom.android.sdk.Intercom

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        val processName = getProcessName()
        if (processName == packageName) {

            // This is assigned before the SDK calls because purchase setup and the push calls
            // below read appUserId and notificationManager from it.
            appDependencies = AppDependencies(this)

            val apiKey = getString(R.string.APP_METRICA_API_KEY)
            val configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey)
            configBuilder.withAppVersion(BuildConfig.VERSION_NAME)
            YandexMetrica.activate(applicationContext, configBuilder.build())
            YandexMetrica.enableActivityAutoTracking(this)

            Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
            Intercom.client().registerUnidentifiedUser()

            Purchases.debugLogsEnabled = false
            Purchases.configure(this, getString(R.string.REVENUECAT_API_KEY), appDependencies.appUserId)
            Purchases.addAttributionData(emptyMap(), Purchases.AttributionNetwork.FACEBOOK)

            appDependencies.notificationManager.checkPushNotificationParams()
            appDependencies.notificationManager.subscribeTopic(this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The Glide cache is cleared only in the main process, matching where onCreate does its
        // setup.
        if (getProcessName() == packageName) {
            Glide.get(this).clearMemory()
        }
        System.gc()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (getProcessName() == packageName) {
            Glide.get(this).trimMemory(level)
        }
    }

    companion object {
        /**
         * This is lateinit, so reading it in a secondary process, or before onCreate, throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appDependencies: AppDependencies
    }
}
