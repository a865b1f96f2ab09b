/*
 * Applies per-colour hue, saturation and luminance adjustments to an HslFilter for up to eight
 * colour bands, red through magenta. For each band whose key is present, it reads a list of
 * adjustable parameters and converts the first three with defaultToFilterProgress. It then passes
 * each through valueInRange with a range shared by every band and sends the triple to setHsl.
 * Bands whose key is absent are not touched, so the filter keeps its earlier values for them.
 */
package app.editor.filter

import app.gpu.filters.HslFilter
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class HslMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val hslFilter = filter as HslFilter

    // Hue shifts stay within plus or minus 0.08, while saturation spans 0 to 2 and luminance 0.65
    // to 1.35, giving midpoints of 0, 1 and 1.
    val hueRange = -0.08f..0.08f
    val satRange = 0f..2f
    val lumRange = 0.65f..1.35f

    if (params.containsKey("redHsl")) {
      (params.getValue("redHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.RED, floatArrayOf(hue, sat, lum))
      }
    }

    // The same steps repeat for each remaining band, differing only in the key and the
    // HslFilter.Hue constant.
    if (params.containsKey("orangeHsl")) {
      (params.getValue("orangeHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.ORANGE, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("yellowHsl")) {
      (params.getValue("yellowHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.YELLOW, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("greenHsl")) {
      (params.getValue("greenHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.GREEN, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("aquaHsl")) {
      (params.getValue("aquaHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.AQUA, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("blueHsl")) {
      (params.getValue("blueHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.BLUE, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("purpleHsl")) {
      (params.getValue("purpleHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        hslFilter.setHsl(HslFilter.Hue.PURPLE, floatArrayOf(hue, sat, lum))
      }
    }

    if (params.containsKey("magentaHsl")) {
      (params.getValue("magentaHsl") as List<AdjustableFilterParam>).let {
        val hue = valueInRange(hueRange, it[0].defaultToFilterProgress())
        val sat = valueInRange(satRange, it[1].defaultToFilterProgress())
        val lum = valueInRange(lumRange, it[2].defaultToFilterProgress())

        // Magenta is the last band handled; any other keys in the map are ignored by this method.
        hslFilter.setHsl(HslFilter.Hue.MAGENTA, floatArrayOf(hue, sat, lum))
      }
    }
  }
}
