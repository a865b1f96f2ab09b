/*
 * Copies the glitch params into GlitchFilter2. Alpha is divided by 100 and the palette type passes
 * through unchanged. Both offsets are centred on 50, so 50 gives 0, 100 gives 0.05 and 0 gives
 * -0.05.
 */
package app.editor.filter

import app.gpu.filters.GlitchFilter2

class GlitchAdjuster : FilterHandler<GlitchFilter2> {
    override fun apply(
        filter: GlitchFilter2,
        params: Map<String, Any>
    ) {
        val alpha = params.getValue("glitch_alpha") as Int
        val offsetX = params.getValue("glitch_horizontal_offset") as Int
        val offsetY = params.getValue("glitch_vertical_offset") as Int
        val paletteType = params.getValue("glitch_palette_type") as Int

        filter.setAlpha(alpha / 100f)
        filter.setOffsetX((offsetX - 50f) / 1000f)
        filter.setOffsetY((offsetY - 50f) / 1000f)
        filter.setPaletteType(paletteType)
    }
}
