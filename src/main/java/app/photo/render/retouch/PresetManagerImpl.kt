/*
 * Runs a preset's operations on a bitmap in list order, passing each step's output bitmap to the
 * next step. Skin smoothing goes to the skin smooth manager, and filter steps reuse one shared
 * GPUImage instance.
 */
package app.photo.render.retouch

import android.content.Context
import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import com.norrebex.gradient.photo.photoeditor.domain.SkinSmoothOperation
import app.editor.filter.FilterFactory as GPUImageFilterFactory
import app.beauty.SkinSmoothManager
import jp.co.cyberagent.android.gpuimage.GPUImage

class PresetManagerImpl(
    private val context: Context,
    private val gpuImageFilterFactory: GPUImageFilterFactory,
    private val skinSmoothManager: SkinSmoothManager
) : PresetManager {

    val gpuImage = GPUImage(context)

    override suspend fun process(bitmap: Bitmap, preset: Preset): Bitmap {
        // With no operations, the input bitmap itself is returned.
        var result = bitmap

        preset.operations.forEach { operation ->
            when (operation) {
                is SkinSmoothOperation -> {
                    // A null result keeps the previous bitmap, so the chain continues.
                    result = skinSmoothManager.smoothBitmap(result, operation.progress) ?: result
                }
                is FilterOperation -> {
                    // The shared instance renders with whichever filter was set last, so this must
                    // precede the render.
                    gpuImage.setFilter(gpuImageFilterFactory.create(operation.imageFilter))
                    result = gpuImage.getBitmapWithFilterApplied(result)
                }
            }
        }

        return result
    }
}
