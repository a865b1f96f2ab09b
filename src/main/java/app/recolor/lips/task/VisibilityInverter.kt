/*
 * Returns the opposite of the given visibility flag and ignores the layer.
 */
package app.recolor.lips.task

import com.norrebex.gradient.photo.photoeditor.domain.Layer

object VisibilityInverter : (Layer, Boolean) -> Boolean {
    override fun invoke(layer: Layer, visible: Boolean) = !visible
}
