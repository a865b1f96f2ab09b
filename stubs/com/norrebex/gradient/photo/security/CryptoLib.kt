/*
 * Stand-in for the app's native token library "kryptonite" (not to be had): it signs nothing, so
 * the segmentation server refuses the request.
 */
package com.norrebex.gradient.photo.security

import android.content.Context

object CryptoLib {
    fun getToken(context: Context, timestamp: Int, userId: String): String = ""
}
