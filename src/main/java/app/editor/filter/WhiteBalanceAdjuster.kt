/*
 * Maps the "default" param through valueInRange into a colour temperature between 2000 and 8000
 * for GPUImageWhiteBalanceFilter.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

class WhiteBalanceAdjuster : FilterHandler<GPUImageWhiteBalanceFilter> {

    override fun apply(filter: GPUImageWhiteBalanceFilter, params: Map<String, Any>) {
        val tempRange = 2000f..8000f
        val temperature = params.getValue("default") as Int

        filter.setTemperature(valueInRange(tempRange, temperature))
    }

}
