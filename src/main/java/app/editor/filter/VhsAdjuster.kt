/*
 * Divides VhsFilter's alpha and noise params by 100 and centres the offset on 50, so offset 70
 * becomes (70 - 50) / 1000 = 0.02.
 */
package app.editor.filter

import app.gpu.filters.VhsFilter

class VhsAdjuster : FilterHandler<VhsFilter> {

    override fun apply(
        filter: VhsFilter,
        params: Map<String, Any>
    ) {
        val alpha = params.getValue("alpha") as Int
        val offset = params.getValue("offset") as Int
        val noise = params.getValue("noise") as Int

        filter.setAlpha(alpha / 100f)
        filter.setOffset((offset - 50f) / 1000f)
        filter.setNoise(noise / 100f)
    }
}
