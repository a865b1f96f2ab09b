/*
 * Converts an integer "gamma" slider value into a gamma setting for GPUImageGammaFilter, splitting
 * the scale at 50.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter

class GammaAdjuster : FilterHandler<GPUImageGammaFilter> {

    override fun apply(filter: GPUImageGammaFilter, params: Map<String, Any>) {
        val gamma = params.getValue("gamma") as Int

        val range1 = 0.2f..1f
        val range2 = 1f..2f

        // 50 is neutral (gamma 1); lower values map into range1, higher ones into range2
        val gammaValue = when {
            // Integer division rescales each half to 0 to 100. For example, gamma 25 gives 25 *
            // 100 / 50 = 50, and gamma 75 gives (75 - 50) * 100 / 50 = 50, before valueInRange.
            gamma < 50 -> valueInRange(range1, gamma * 100 / 50)
            gamma > 50 -> valueInRange(range2, (gamma - 50) * 100 / 50)
            else -> 1f
        }

        filter.setGamma(gammaValue)
    }
}
