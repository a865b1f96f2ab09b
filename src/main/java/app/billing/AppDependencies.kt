package app.billing

import android.content.Context
import android.preference.PreferenceManager
import java.util.UUID

/**
 * The app's services, built once from the Application by App.onCreate.
 */
class AppDependencies(val context: Context) {

    /** The id the services know this install by: made on the first run, kept in "user_uuid". */
    val appUserId: String by lazy {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.getString(USER_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(USER_UUID, it).apply()
        }
    }

    private companion object {
        const val USER_UUID = "user_uuid"
    }
}
