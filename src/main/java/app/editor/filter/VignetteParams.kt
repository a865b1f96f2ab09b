package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.VignetteFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class VignetteParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as VignetteFilter).apply {
      // Input 50 is the neutral point: 75 gives size 25, passed doubled as 50.
      var size = (params.getValue("vignette") as Int) - 50
      val vec = params.getValue("centerControl") as PointF

      // Values above the midpoint darken the edges, values below lighten them
      if (size >= 0) {
        // Exactly 50 takes this branch, passing 0 with black.
        setVignetteSize(
          f.a(
            0.75f..0.30f,
            size.times(2)
          )
        )
        setVignetteColor(floatArrayOf(0f, 0f, 0f))
      } else {
        // Below 50 the distance is mirrored: 20 gives -30, passed as 60.
        setVignetteSize(
          f.a(
            0.75f..0.30f,
            Math.abs(size.times(2))
          )
        )
        setVignetteColor(floatArrayOf(1f, 1f, 1f))
      }

      setVignetteCenter(vec)
    }
  }
}
