package app.editor.filter

import app.util.valueInRange
import l.a.a.a.a.d.e0

class WhiteBalanceAdjuster : FilterHandler<e0> {

    override fun apply(filter: e0, params: Map<String, Any>) {
        val tempRange = 2000f..8000f
        // Read from the "default" key and must be an Int, or the cast throws.
        val temperature = params.getValue("default") as Int

        filter.a(valueInRange(tempRange, temperature))
    }

}
