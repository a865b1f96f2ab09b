/*
 * Registers the device's push token with a backend and keeps a topic subscription, remembering
 * progress in preferences so that unfinished work is retried later. sendPushToken and
 * checkPushNotificationParams each launch a coroutine that takes the same mutex, so their reads
 * and writes of the stored token parameters never interleave. Both end in sendPushTokenSync, which
 * saves the token and its parameters, then records whether the request went through.
 * checkPushNotificationParams resends a stored token only when its parameters drifted or it was
 * never sent, and asks Firebase for a token when none is stored.
 */
package app.notifications

import android.content.Context
import app.android.core.model.notification.NotificationMetadataProvider
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.norrebex.gradient.photo.notifications.domain.PushTokenModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import push.api.PushApiService

class NotificationManager(
    private val pushApiService: PushApiService? = null,
    private val dispatchersProvider: FeatureMarker,
    private val preferencesManager: PreferencesManager,
    private val notificationMetadataProvider: NotificationMetadataProvider
) : CoroutineScope {

    /**
     * Not reentrant, so code holding it must not try to lock it again directly.
     */
    private val mutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.ioContext + Job()

    private fun sendPushTokenSync(token: String) {
        val newTokenModel = PushTokenModel(token)
        preferencesManager.saveString(PREF_PUSH_TOKEN, token)
        preferencesManager.saveString(PREF_TIMEZONE, newTokenModel.timezone)
        preferencesManager.saveString(PREF_OS_VERSION, newTokenModel.osVersion)
        preferencesManager.saveString(PREF_APP_VERSION, newTokenModel.appVersion)
        // The flag is cleared before the request, so a crash or failure here leaves it false and
        // the next checkPushNotificationParams resends.
        preferencesManager.saveBoolean(PREF_IS_PUSH_TOKEN_SENT, false)

        try {
            pushApiService?.registerToken(newTokenModel)?.execute()
            preferencesManager.saveBoolean(PREF_IS_PUSH_TOKEN_SENT, true)
        } catch (error: Throwable) {
            // Any Throwable from the request is only reported, leaving the sent flag false.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    fun subscribeTopic(context: Context) {
        val defaultTopicName = notificationMetadataProvider.getNotificationsDefaultTopicName()

        val isTopicSubscribed = preferencesManager.getBoolean(PREF_IS_TOPIC_SUBSCRIBED, false)

        if (!isTopicSubscribed) {
            FirebaseMessaging.getInstance().subscribeToTopic(defaultTopicName).addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    if (task.isSuccessful) {
                        // The flag is saved only on success, so a failed subscription is tried
                        // again on the next call.
                        preferencesManager.saveBoolean(PREF_IS_TOPIC_SUBSCRIBED, true)
                    }
                }
            })
        }
    }

    fun sendPushToken(token: String) = launch {
        mutex.withLock {
            sendPushTokenSync(token)
        }
    }

    fun checkPushNotificationParams() = launch {
        mutex.withLock {
            val token = preferencesManager.getString(PREF_PUSH_TOKEN, null)
            val isPushTokenSent = preferencesManager.getBoolean(PREF_IS_PUSH_TOKEN_SENT, false)

            if (token != null) {
                val timezone = preferencesManager.getString(PREF_TIMEZONE, null)
                val osVersion = preferencesManager.getString(PREF_OS_VERSION, null)
                val appVersion = preferencesManager.getString(PREF_APP_VERSION, null)
                val newPushTokenModel = PushTokenModel(token)

                // True means nothing changed: a stored timezone that differs from the current one
                // makes this false, and the token is resent.
                val isParamsUpdated = timezone == newPushTokenModel.timezone
                        && osVersion == newPushTokenModel.osVersion
                        && appVersion == newPushTokenModel.appVersion

                // Resend the token when the device parameters changed or it was never sent
                if (!isParamsUpdated || !isPushTokenSent) {
                    sendPushTokenSync(token)
                }
            } else {
                FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                    override fun onSuccess(instanceIdResult: InstanceIdResult) {
                        val newToken = instanceIdResult.token
                        // Going through sendPushToken starts a separate coroutine that waits for
                        // the mutex rather than trying to lock it again from inside it.
                        sendPushToken(newToken)
                    }
                })
            }
        }
    }

    private companion object {
        const val PREF_PUSH_TOKEN = "PUSH_TOKEN"
        const val PREF_TIMEZONE = "TIME_ZONE"
        const val PREF_OS_VERSION = "OS_VERSION"
        const val PREF_APP_VERSION = "APP_VERSION"
        const val PREF_IS_PUSH_TOKEN_SENT = "IS_PUSH_TOKEN_SENT"
        const val PREF_IS_TOPIC_SUBSCRIBED = "IS_TOPIC_SUBSCRIBED"
    }
}
