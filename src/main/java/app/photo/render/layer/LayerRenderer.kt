package app.photo.render.layer

import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation

/**
 * Renders a step's layers into one bitmap; LayerRendererFactory returns instances.
 */
interface LayerRenderer {
    suspend fun render(
        layers: List<EditorLayer>,
        transformations: Map<String, LayerTransformation>,
        fitToLayers: Boolean,
        ignoreVisibility: Boolean
    ): LayerSnapshot
}
