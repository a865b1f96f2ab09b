package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.RelightFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class VignetteColorParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as RelightFilter).apply {
      val v = params.getValue("vignette") as Int
      val vec = params.getValue("centerControl") as PointF
      // Vignette start is always 0, whatever the params hold.
      setVignetteStart(0f)
      setVibrance(
        f.a(
          -1.0f..1.0f,
          params.getValue("vibrance") as Int
        )
      )
      // One "brightness" value drives both max and min, on ranges 0 to 0.2f and 0 to 0.5f.
      setBrightnessMax(
        f.a(
          0f..0.2f,
          params.getValue("brightness") as Int
        )
      )
      setBrightnessMin(
        f.a(
          0.0f..0.5f,
          params.getValue("brightness") as Int
        )
      )
      // The named argument v is the vignette Int read above.
      setAlpha(
        v = f.a(
          0.0f..1.0f,
          v
        )
      )
      setVignetteCenter(pointF = vec)
    }
  }
}
