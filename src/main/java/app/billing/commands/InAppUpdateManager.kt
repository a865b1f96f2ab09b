/*
 * Runs a flexible Google Play in-app update and reports its progress to the user. requestUpdate
 * fetches update info on the main thread. If an update is available, it registers the shared
 * install-state listener and starts the flexible flow. If a flexible update is already downloaded,
 * it installs it through finishUpdate. The listener shows a toast while the update downloads. Once
 * the download finishes, the listener unregisters itself and posts a local notification on the
 * default channel. It also stops listening on unknown, canceled or failed states.
 */
package app.billing.commands

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.widget.Toast
import app.billing.R
import app.photo.marker.NotificationBuilder
import app.android.core.model.notification.NotificationMetadataProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.TaskExecutors

class InAppUpdateManager(
    private val context: Context,
    private val notificationBuilder: NotificationBuilder,
    private val notificationMetadataProvider: NotificationMetadataProvider,
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
) {

    /**
     * Lives as long as this instance and is never reset, so the downloading toast appears at most
     * once, even across several requestUpdate calls.
     */
    private var isDownloadingToastShown = false
    /**
     * A single listener object is reused, so unregisterListener(this) removes the same instance
     * that requestUpdate registered.
     */
    private val installStateUpdatedListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                val statusMessage = "installState.installStatus() = " + installState.installStatus()
                when (installState.installStatus()) {
                    // These states end listening; a later requestUpdate registers the listener
                    // again.
                    InstallStatus.UNKNOWN, InstallStatus.CANCELED, InstallStatus.FAILED -> {
                        appUpdateManager.unregisterListener(this)
                    }
                    InstallStatus.DOWNLOADING -> {
                        // DOWNLOADING arrives repeatedly as progress changes, so the flag limits
                        // the toast to the first event.
                        if (!isDownloadingToastShown) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.dialog_app_updated_starting_popup),
                                Toast.LENGTH_LONG,
                            )
                                .show()
                            isDownloadingToastShown = true
                        }
                    }
                    InstallStatus.DOWNLOADED -> {
                        // Unregistering before the notification is built means an early return on
                        // a null notification still leaves the listener removed.
                        appUpdateManager.unregisterListener(this)
                        // A missing default channel id becomes an empty string; the same id is
                        // used for both the notification and the channel created below.
                        val channelId = notificationMetadataProvider.getDefaultChannelId() ?: ""
                        val notification: Notification =
                            notificationBuilder.createLocalNotification(
                                mapOf(
                                    "title" to context.getString(R.string.dialog_app_updated_title),
                                    "message" to context.getString(R.string.dialog_app_updated_description),
                                    "local_type" to NotificationBuilder.NotificationType.LOCAL_INSTALL.name,
                                    "play_sound" to "true"
                                ),
                                channelId,
                                isPlaySound = true
                            ) ?: return

                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Notification channels exist only from Android O (API 26). Older devices
                        // post the notification without creating one, while newer ones first
                        // create the channel with high importance.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(
                                channelId,
                                notificationMetadataProvider.getDefaultChannelName() ?: "",
                                NotificationManager.IMPORTANCE_HIGH
                            )
                            notificationManager.createNotificationChannel(channel)
                        }
                        // Uptime in milliseconds, truncated to Int, serves as the notification id,
                        // so successive downloads usually get separate notifications; for example,
                        // 3,000,000,000 ms wraps to -1,294,967,296.
                        val id = SystemClock.uptimeMillis().toInt()
                        notificationManager.notify(id, notification)
                    }
                }
            }
        }

    /**
     * Asks Play to install a flexible update that has already been downloaded.
     */
    fun finishUpdate() {
        appUpdateManager.completeUpdate()
    }

    /**
     * The success listener runs on the main thread and receives an availability flag together with
     * the update info; when neither branch below matches, nothing happens.
     */
    fun requestUpdate(activity: Activity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
            UpdateAvailabilityListener { inAppUpdateAvailable, appUpdateInfo ->
                when {
                    // A flexible update was already downloaded: install it.
                    !inAppUpdateAvailable && appUpdateInfo.installStatus() ==
                            InstallStatus.DOWNLOADED -> {
                        finishUpdate()
                    }
                    // Registering before the flow starts lets the listener see the download states
                    // that follow; 1002 is the request code handed back to the activity's result.
                    inAppUpdateAvailable -> {
                        appUpdateManager.registerListener(installStateUpdatedListener)
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            1002
                        )
                    }
                }
            })
    }
}
