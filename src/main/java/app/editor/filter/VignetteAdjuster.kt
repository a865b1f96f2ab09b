package app.editor.filter

import android.graphics.PointF
import app.util.valueInRange
import l.a.a.a.a.d.f0

class VignetteAdjuster : FilterHandler<f0> {
    override fun apply(filter: f0, params: Map<String, Any>) {
        val sizeRange = 0f..1f

        val blurValue = params.getValue("size") as Int

        filter.a(valueInRange(sizeRange, blurValue))
        // The center is optional and must be a PointF. It is set after the size.
        if (params.containsKey("centerControl")) {
            filter.a(params.getValue("centerControl") as PointF)
        }
    }
}
