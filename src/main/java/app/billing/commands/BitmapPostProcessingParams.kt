/*
 * Describes the post-processing to apply to a bitmap as a closed set of cases: nothing, resize,
 * flip, or resize and flip.
 */
package app.billing.commands

sealed class BitmapPostProcessingParams {
    object None : BitmapPostProcessingParams()

    class Resize(val width: Int, val height: Int) : BitmapPostProcessingParams()

    class Flip : BitmapPostProcessingParams() {
        /**
         * Unlike the other cases, this flag is mutable and starts false, so it can be set after
         * construction.
         */
        var flip = false
    }

    class ResizeAndFlip(val width: Int, val height: Int, val flip: Boolean) : BitmapPostProcessingParams()
}
