package app.billing.commands

import android.content.Context

class ResourceProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}
