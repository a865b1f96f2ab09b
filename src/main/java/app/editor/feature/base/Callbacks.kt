package app.editor.feature.base

import android.graphics.Bitmap
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks

/**
 * Missing from the first commit; written from its callers: the face chooser of the beauty tools'
 * panels (BeautyFeatureView), which the tools call when a photo holds several faces.
 */
interface Callbacks {
    /** Marks each face of [faces] on [image]; a tap on one calls [callback] with its index. */
    fun setupDalroRia(image: Bitmap, faces: List<List<FaceLandmarks>>, callback: (index: Int) -> Unit)

    /** Shows the face at [index] as the one being edited. */
    fun chooseFace(index: Int)
}
