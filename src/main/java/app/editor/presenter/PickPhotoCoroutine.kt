/*
 * Loads the image at photoUri as an ARGB_8888 bitmap, resized to the bitmap manager's
 * maxBitmapSize, and adds it to the presenter's editor as an image layer when loading returns a
 * bitmap.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.billing.BitmapManagerImpl
import com.norrebex.gradient.photo.android.core.model.loadBitmapAndResizeSync
import com.norrebex.gradient.photo.photoeditor.domain.LayerType

internal class PickPhotoCoroutine internal constructor(private val presenter: EditorPresenter,
                                                      private val photoUri: String) {
    suspend operator fun invoke() {
        val bitmapManager = presenter.bitmapManager
        val editorBitmap = bitmapManager.loadBitmapAndResizeSync(photoUri, (bitmapManager as BitmapManagerImpl).maxBitmapSize, Bitmap.Config.ARGB_8888)
        // A null result adds no layer and raises no error, so a failed load leaves the editor
        // unchanged.
        if (editorBitmap != null) presenter.addLayer(editorBitmap, LayerType.IMAGE)
    }
}
