/*
 * Recolors the preview bitmap with the mask scaled to preview size, using the same 1-based preset
 * lookup as ApplyRecolorJob. On the main context, it puts the result on the lips layer, updates
 * the panel and passes the bitmap to the callback. It needs OpenLipsJob to have set scaledLipsMask
 * first.
 */
package app.recolor.lips.task

import android.graphics.Bitmap
import app.editor.view.adapters.ColorModel
import app.photo.render.RecolorTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photoeditor.presets.CurvePresets

class ProcessRecolorJob(
    private val feature: EditorPresenter,
    private val layer: ColorModel,
    private val onResult: (Bitmap) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val result = feature.recolorProcessor.recolor(
            feature.previewImage.bitmap!!,
            feature.scaledLipsMask!!,
            Bitmap.Config.ARGB_8888,
            CurvePresets.presets[layer.id - 1][0],
            CurvePresets.presets[layer.id - 1][1],
            RecolorTarget.LIPS.ordinal
        )
        scope.launch(feature.dispatchers.mainContext) {
            feature.editorView.refresh()
            // Only this job puts its result on the lips layer; ApplyRecolorJob just returns its
            // bitmap.
            feature.editorView.setImage(feature.lipsLayer.id, result)
            feature.recolorPanel().setColors(feature.colorItems(layer.id), false)
            onResult(result)
        }
    }
}
