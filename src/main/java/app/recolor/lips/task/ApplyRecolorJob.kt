/*
 * Recolors the full-size source bitmap inside the lips mask, using the curve pair chosen by the
 * selected color. It then refreshes the editor, updates the color panel and passes the bitmap to
 * the callback on the main context. It needs sourceBitmap and lipsMask set by OpenLipsJob first,
 * or the !! asserts throw.
 */
package app.recolor.lips.task

import android.graphics.Bitmap
import app.editor.view.adapters.ColorModel
import app.photo.render.RecolorTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photoeditor.presets.CurvePresets

class ApplyRecolorJob(
    private val feature: EditorPresenter,
    private val layer: ColorModel,
    private val onResult: (Bitmap) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // Color ids start at 1, so id 1 reads presets[0]; its first and second entries are passed
        // as the two curves.
        val result = feature.recolorProcessor.recolor(
            feature.sourceBitmap!!,
            feature.lipsMask!!,
            Bitmap.Config.ARGB_8888,
            CurvePresets.presets[layer.id - 1][0],
            CurvePresets.presets[layer.id - 1][1],
            RecolorTarget.LIPS.ordinal
        )
        scope.launch(feature.dispatchers.mainContext) {
            feature.editorView.refresh()
            feature.recolorPanel().setColors(feature.colorItems(layer.id), false)
            onResult(result)
        }
    }
}
