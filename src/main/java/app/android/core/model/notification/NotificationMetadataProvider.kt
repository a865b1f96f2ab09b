package app.android.core.model.notification

import android.content.Context
import com.belmevio.photo.editor.R

/** The push topic and the notification channel of the app, from its string resources. */
class NotificationMetadataProvider(private val context: Context) {
    fun getNotificationsDefaultTopicName(): String = context.getString(R.string.notifications_default_topic)

    fun getDefaultChannelId(): String = context.getString(R.string.notifications_default_channel_id)

    fun getDefaultChannelName(): String = context.getString(R.string.notifications_default_channel_name)
}
