package app.photo.marker

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Builds local notifications from a data map ("title", "message", ...); a tap opens the app with
 * the map as intent extras.
 */
class NotificationBuilder(private val context: Context) {

    enum class NotificationType { LOCAL_INSTALL }

    /** Null when the data has no title. */
    fun createLocalNotification(data: Map<String, String>, channelId: String, isPlaySound: Boolean): Notification? {
        val title = data["title"] ?: return null
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        data.forEach { (key, value) -> intent?.putExtra(key, value) }
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(title)
            .setContentText(data["message"])
            .setAutoCancel(true)
            .setContentIntent(intent?.let {
                PendingIntent.getActivity(context, data.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            })
            .setDefaults(if (isPlaySound) Notification.DEFAULT_SOUND else 0)
            .build()
    }
}
