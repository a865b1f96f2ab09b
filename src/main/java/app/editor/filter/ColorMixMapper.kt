package app.editor.filter

import app.gpu.filters.ColorAdjustFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class ColorMixMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val filterGroup = filter as ColorAdjustFilter
    // All five keys are required; a missing or non-Int entry throws midway and leaves the earlier
    // setters already applied.
    filterGroup.setVibrance(f.a(-1f..1f, params.getValue("vibrance") as Int))
    filterGroup.setSaturation(f.a(-1f..1f, params.getValue("saturation") as Int))
    filterGroup.setHue(f.a(-100f..100f, params.getValue("hue") as Int))
    filterGroup.setTemperature(f.a(2000f..8000f, params.getValue("temperature") as Int))
    filterGroup.setTint(f.a(-200f..200f, params.getValue("tint") as Int))
  }
}
