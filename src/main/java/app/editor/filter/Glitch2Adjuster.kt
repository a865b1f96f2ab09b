/*
 * Copies four integer params into GlitchFilter. Alpha, phase and size are divided by 100 and the
 * horizontal offset by 1000, so offset 50 becomes 0.05.
 */
package app.editor.filter

import app.gpu.filters.GlitchFilter

class Glitch2Adjuster : FilterHandler<GlitchFilter> {
    override fun apply(
        filter: GlitchFilter,
        params: Map<String, Any>
    ) {
        val alpha = params.getValue("glitch2_alpha") as Int
        val offsetX = params.getValue("glitch2_horizontal_offset") as Int
        val phase = params.getValue("glitch2_phase_offset") as Int
        val size = params.getValue("glitch2_size_offset") as Int

        filter.setAlpha(alpha / 100f)
        filter.setOffsetX(offsetX / 1000f)
        filter.setPhase(phase / 100f)
        filter.setSize(size / 100f)
    }
}
