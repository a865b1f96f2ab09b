package app.editor.model

import app.blend.BlendMode2

/**
 * Bounds, default and step are fixed; only value and blending mode can change.
 */
class BlendParam(
    val minimum: Float,
    val maximum: Float,
    val defaultValue: Float,
    val step: Float,
    var value: Float,
    var blendingMode: BlendMode2 = BlendMode2.NORMAL
) : FilterParamRoot()
