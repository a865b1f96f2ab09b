package app.editor.crop

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import editor.view.EditorView

/** The crop tool's helper under the name CropApplier calls it by. */
object CoroutineUtils {

    /** The scale the editor gives [bitmap] as a layer of [layerType] on its canvas reaches [callback]. */
    fun refreshLayerRemovable(editorView: EditorView, bitmap: Bitmap, layerType: LayerType, callback: (Float) -> Unit) =
        editorView.addLayerBitmap(bitmap, layerType, null, null, callback)

    /** The same scale, under the name and argument names the canvas crop calls it by. */
    fun updateLayerBitmap(listener: EditorView, croppedBitmap: Bitmap, dialogType: LayerType, action: (Float) -> Any?) =
        listener.addLayerBitmap(croppedBitmap, dialogType, null, null) { action(it) }
}
