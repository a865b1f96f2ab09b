package app.editor.recolor.skin

import com.norrebex.gradient.photo.photoeditor.domain.Layer

// Maps each layer's visibility to its inverse
internal object VisibilityInverter : Function2<Layer, Boolean, Boolean> {

    /**
     * The layer is ignored. Any visibility becomes its opposite.
     */
    override fun invoke(layer: Layer, visibility: Boolean): Boolean {
        return visibility.not()
    }
}
