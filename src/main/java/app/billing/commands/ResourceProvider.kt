/*
 * Looks up strings and colours by resource id through the held Context.
 */
package app.billing.commands

import android.content.Context
import androidx.core.content.ContextCompat

class ResourceProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)
}
