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
) : FilterParamRoot() {
    /** The Java callers' form of the default mode (mask bit 32: NORMAL). */
    constructor(minimum: Float, maximum: Float, defaultValue: Float, step: Float, value: Float,
                blendingMode: BlendMode2?, mask: Int, marker: Any?) :
        this(minimum, maximum, defaultValue, step, value, blendingMode ?: BlendMode2.NORMAL)

    /** The names the change-background step reads the placement by: scale, turn, alpha and mode. */
    fun strength() = defaultValue
    fun sharpness() = step
    fun alpha() = value
    fun blendMode() = blendingMode
}
