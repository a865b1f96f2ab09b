/*
 * Divides "alpha" by 100 and then multiplies by 0.6, so alpha 100 gives 0.6 and alpha 50 gives
 * 0.3.
 */
package app.editor.filter

import app.gpu.filters.WhiteningFilter

class WhiteningAdjuster : FilterHandler<WhiteningFilter> {
    override fun apply(
        filter: WhiteningFilter,
        params: Map<String, Any>
    ) {
        val alpha = params.getValue("alpha") as Int

        filter.alpha = (alpha / 100f) * 0.6f
    }
}
