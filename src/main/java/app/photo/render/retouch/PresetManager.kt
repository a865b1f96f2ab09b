package app.photo.render.retouch

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.Preset

/**
 * Missing interface, written from its callers (PresetRenderOperation, FilterGroupFeature) and its
 * implementation PresetManagerImpl: renders a preset's operations over a bitmap. Retoucher is the
 * name RetoucherFactory gives it.
 */
interface PresetManager : Retoucher {
    suspend fun process(bitmap: Bitmap, preset: Preset): Bitmap
}
