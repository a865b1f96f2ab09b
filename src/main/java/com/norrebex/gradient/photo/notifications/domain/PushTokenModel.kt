package com.norrebex.gradient.photo.notifications.domain

import android.os.Build
import com.belmevio.photo.editor.BuildConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.TimeZone

/** What the push server is told about this device; PushTokenModelJsonAdapter writes it. */
@JsonClass(generateAdapter = true)
data class PushTokenModel(
    val token: String,
    val timezone: String = TimeZone.getDefault().id,
    val platform: String = "android",
    @Json(name = "os_version") val osVersion: String = Build.VERSION.RELEASE,
    @Json(name = "app_version") val appVersion: String = BuildConfig.VERSION_NAME,
    @Json(name = "is_subscribed") val isSubscribed: Boolean = false
)
