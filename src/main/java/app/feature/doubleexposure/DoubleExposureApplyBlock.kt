/*
 * Builds the double-exposure view, prepares a fixed filter preset, checks whether the tool is
 * already selected, then suspends until the UI scheduler runs a resume lambda carrying the preset
 * and the flag. The action that lambda resumes with runs here afterward.
 */
package app.feature.doubleexposure

import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import app.core.coroutines.CoroutineUtils
import app.editor.model.ToolType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

class DoubleExposureApplyBlock(
    val openCoroutine: DoubleExposureOpenCoroutine,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke() {
        // Needs originalBitmap set by the open coroutine first; the !! throws if it is null.
        openCoroutine.feature.view = DoubleExposureFeatureView(openCoroutine.feature,openCoroutine.feature.context,openCoroutine.feature.toolModel,openCoroutine.feature.editorView,openCoroutine.feature.originalBitmap!!,openCoroutine.feature.fromMainScreen)
        // Three filters in one group: saturation 0, white balance 40, exposure 60.
        val preset = CoroutineUtils.toPreset(
            listOf(
                FilterOperation(
                    ImageFilter.FilterGroup(
                        listOf(
                            ImageFilter.AdjustableFilter.Saturation(mapOf("saturation" to 0)),
                            ImageFilter.AdjustableFilter.WhiteBalance(mapOf("default" to 40)),
                            ImageFilter.AdjustableFilter.Exposure(mapOf("exposure" to 60))
                        )
                    )
                )
            )
        )
        // True when the name of ToolType.DOUBLE_EXPOSURE is absent from selectedTools.
        val notExposed = !CoroutineUtils.containsTool(openCoroutine.feature.selectedTools, ToolType.DOUBLE_EXPOSURE.name)
        // Wait for the scheduled callback to hand back the action, then run it
        suspendCoroutine<() -> Unit> { continuation ->
            openCoroutine.feature.uiScheduler.schedule(DoubleExposureResumeLambda(continuation,this,preset,notExposed))
        }.invoke()
    }

}
