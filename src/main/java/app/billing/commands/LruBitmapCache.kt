/*
 * Holds up to size bitmaps in memory, evicting the least recently used; encodeBitmap files a
 * bitmap under a fresh random UUID and returns that key, and storing null removes a key.
 */
package app.billing.commands

import android.graphics.Bitmap
import android.util.LruCache
import java.util.UUID

class LruBitmapCache(size: Int = 5) : BitmapStore {
    private val cache = LruCache<String, Bitmap>(size)

    override fun loadBitmap(key: String) = cache[key]

    override fun encodeBitmap(bitmap: Bitmap): String =
        UUID.randomUUID().toString().also { key ->
            storeBitmap(key, bitmap)
        }

    override fun storeBitmap(key: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            cache.remove(key)
        } else {
            cache.put(key, bitmap)
        }
    }
}
