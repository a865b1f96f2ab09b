/*
 * A shared function object that ignores the layer it is given and returns the opposite of the
 * focus flag.
 */
package app.recolor.hair

import com.norrebex.gradient.photo.photoeditor.domain.Layer

internal class InvertFlag private constructor() : Function2<Layer, Boolean, Boolean> {

    override operator fun invoke(layer: Layer, isInFocus: Boolean): Boolean {
        return !isInFocus
    }

    companion object {
        internal val INSTANCE = InvertFlag()
    }
}
