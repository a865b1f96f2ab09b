package app.core.utils

import android.graphics.Bitmap
import app.billing.commands.BitmapPostProcessingParams
import app.billing.commands.Marker
import app.core.services.PreferencesManager
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Preset

/**
 * Stand-in for a merged class of small helpers that the pack code calls as
 * app.core.utils.CoroutineUtils: each member hands on to the preferences or bitmap call it stands
 * for. Only the called members.
 */
object CoroutineUtils {

    fun getBoolean(preferencesManager: PreferencesManager, key: String, defaultValue: Boolean): Boolean =
        preferencesManager.getBoolean(key, defaultValue, false)

    /** Keeps that the pack's files are all there (the key PackManager.isPackAvalable reads). */
    fun savePackAvailable(preferencesManager: PreferencesManager, name: String, folder: String) =
        preferencesManager.saveBoolean("PACK_AVAILABLE_${folder}_$name", true)

    /** The bitmap of the file, as the bitmap manager loads it (null where it cannot). */
    fun loadBitmap(bitmapManager: Marker, path: String, callback: (Bitmap?) -> Unit) =
        bitmapManager.loadBitmap(path, BitmapPostProcessingParams.None, Bitmap.Config.ARGB_8888, callback)

    /** The preset of the one filter (the cut-out tool's). */
    fun createPreset(filter: ImageFilter) = Preset(listOf(FilterOperation(filter)))
}
