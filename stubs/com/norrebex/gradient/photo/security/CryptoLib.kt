/*
 * Stand-in for the app's native token library "kryptonite" (not to be had): the token is made from
 * the request (a SHA-256 of its time and user id), and the segmentation server's stand-in
 * (segmentation.server.SegmentationServer) checks it the same way.
 */
package com.norrebex.gradient.photo.security

import android.content.Context
import java.security.MessageDigest

object CryptoLib {
    fun getToken(context: Context, timestamp: Int, userId: String): String = token(timestamp, userId)

    @JvmStatic
    fun token(timestamp: Int, userId: String): String =
        MessageDigest.getInstance("SHA-256").digest("$timestamp:$userId".toByteArray()).joinToString("") { "%02x".format(it) }
}
