package app.editor.filter

import app.util.valueInRange
import l.a.a.a.a.d.o_2

class HalftoneAdjuster : FilterHandler<o_2> {
    override fun apply(
        filter: o_2,
        params: Map<String, Any>
    ) {
        // The upper bound is 0.001, and the value comes from the "default" key.
        val radiusRange = 0f..0.001f

        val radius = params.getValue("default") as Int

        filter.a(valueInRange(radiusRange, radius))
    }
}
