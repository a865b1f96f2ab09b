/*
 * Recolors the skin of the on-screen canvas bitmap using the mask scaled to canvas size, then on
 * the main dispatcher shows the result in the selected layer, reloads the palette for the chosen
 * layer and passes the bitmap to the callback.
 */
package app.editor.recolor.skin

import android.graphics.Bitmap
import app.editor.view.adapters.ColorModel
import app.photo.render.RecolorEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photoeditor.presets.CurvePresets

internal class ProcessRecolorCoroutine(
    private val feature: SkinColorFeature,
    private val layer: ColorModel,
    private val onDone: (Bitmap) -> Unit
) {

    suspend fun invokeSuspend(mainScope: CoroutineScope) {
        // Both bitmaps are canvas-sized, as scaledMask was resized to the canvas when the skin
        // tool opened.
        val engine = feature.recolorEngine.process(
            sourceBitmap = feature.canvasView.getBitmap()!!,
            maskBitmap = feature.scaledMask!!,
            config = Bitmap.Config.ARGB_8888,
            array1 = CurvePresets.presets[layer.id - 1][0],
            array2 = CurvePresets.presets[layer.id - 1][1],
            typeID = RecolorEngine.RecolorTarget.SKIN.ordinal
        )
        mainScope.launch(feature.dispatchers.main) {
            feature.editorView.refresh()
            // The image goes to the currently selected layer, which may differ from the layer that
            // chose the preset.
            feature.editorView.setImage(feature.selectedLayer.id, engine)
            feature.palette().run {
                this.setItems(
                    feature.colorsFor(layer.id),
                    false
                )
            }
            onDone(engine);
        }

    }
}
