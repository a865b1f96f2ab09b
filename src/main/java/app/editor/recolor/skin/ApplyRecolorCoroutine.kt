/*
 * Recolors the skin of the full-size source image on the calling coroutine, then on the main
 * dispatcher refreshes the editor, reloads the palette for the chosen layer and passes the bitmap
 * to the callback; the source and mask bitmaps must already be set.
 */
package app.editor.recolor.skin

import android.graphics.Bitmap
import app.editor.view.adapters.ColorModel
import app.photo.render.RecolorEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photoeditor.presets.CurvePresets

internal class ApplyRecolorCoroutine(
    private val feature: SkinColorFeature,
    private val layer: ColorModel,
    private val onDone: (Bitmap) -> Unit
) {

    suspend fun invokeSuspend(mainScope: CoroutineScope) {
        // layer.id picks a curve preset as a 1-based index, so id 1 reads presets[0] for both
        // curve arrays.
        val engine = feature.recolorEngine.process(
            sourceBitmap = feature.sourceBitmap!!,
            maskBitmap = feature.maskBitmap!!,
            config = Bitmap.Config.ARGB_8888,
            array1 = CurvePresets.presets[layer.id - 1][0],
            array2 = CurvePresets.presets[layer.id - 1][1],
            typeID = RecolorEngine.RecolorTarget.SKIN.ordinal
        )
        mainScope.launch(feature.dispatchers.main) {
            feature.editorView.refresh()
            feature.palette().run {
                setItems(feature.colorsFor(layer.id), false)
            }
            onDone(engine)
        }
    }
}
