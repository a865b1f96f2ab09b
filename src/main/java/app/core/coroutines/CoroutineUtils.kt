package app.core.coroutines

import android.graphics.Bitmap
import app.blend.BlendMode2
import app.core.services.PreferencesManager
import app.editor.model.segmentation.SegmentationFetchOperation
import app.editor.model.segmentation.SegmentationRequest
import app.feature.doubleexposure.DoubleExposureFeatureView
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Preset

/**
 * Stand-in for a merged class of small helpers that the double exposure code calls as
 * app.core.coroutines.CoroutineUtils: each member hands on to the call it stands for. Only the
 * called members.
 */
object CoroutineUtils {

    /** The filters' blend mode of the sticker's (one enum under two names). */
    fun toBlendMode(mode: BlendMode2): BlendMode = mode

    /** The preset of the one filter. */
    fun createPreset(filter: ImageFilter) = Preset(listOf(FilterOperation(filter)))

    fun toPreset(filter: ImageFilter) = createPreset(filter)

    fun toPreset(operations: List<FilterOperation>) = Preset(operations)

    suspend fun fetchSegmentation(fetch: SegmentationFetchOperation, request: SegmentationRequest): Bitmap? =
        fetch.fetchSegmentation(request)

    /** The panel shows the texture over the photo through the mask (showBackTextureEditor with its defaults). */
    fun setAllBitmaps(view: DoubleExposureFeatureView, mask: Bitmap, texture: Bitmap, original: Bitmap) =
        view.showBackTextureEditor(mask, texture, original, null, false)

    /** Whether the tool was opened before (the flag the open step saves under the tool's name). */
    fun containsTool(preferences: PreferencesManager, name: String) = preferences.getBoolean(name, false)
}
