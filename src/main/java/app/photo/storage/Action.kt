/*
 * A closed set of editor actions, each a record of the layer or layers it touches plus optional
 * transformation and nested string-map data. Because the hierarchy is sealed, a `when` over Action
 * can cover every subclass without an else branch, so adding a subclass forces every such `when`
 * to handle it.
 */
package app.photo.storage

import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.LayerType

sealed class Action {

    /**
     * The index defaults to 0 when no position is given, and transformation and map stay null
     * unless supplied.
     */
    class LayerAdd(
        val layer: EditorLayer,
        val index: Int = 0,
        val transformation: LayerTransformation? = null,
        val map: Map<String, MutableMap<String, String>>? = null,
    ) : Action()

    class LayerDelete(
        val layerId: String
    ) : Action()

    class LayerUpdate(
        val layer: EditorLayer,
        val transformation: LayerTransformation? = null,
        val map: Map<String, MutableMap<String, String>>? = null
    ) : Action()

    /**
     * Both the source and target index are kept, so the move can be reproduced in either
     * direction.
     */
    class LayerMove(
        val layerId: String,
        val fromIndex: Int,
        val toIndex: Int
    ) : Action()

    class LayerClone(
        val layerId: String,
        val newLayerId: String
    ) : Action()

    class LayerMerge(
        val layer: EditorLayer,
        val layers: List<EditorLayer>,
        val transformation: LayerTransformation
    ) : Action()

    class ToolApply(
        val toolName: String,
        val layer: EditorLayer,
        val transformation: LayerTransformation? = null,
        val map: Map<String, MutableMap<String, String>>? = null
    ) : Action()

    class ChangeLayerType(
        val layer: EditorLayer,
        val layerType: LayerType
    ) : Action()

    /**
     * The layer is nullable, so a crop may carry only per-key transformations with no single
     * layer.
     */
    class CropCanvas(
        val amount: Float,
        val transformations: Map<String, LayerTransformation>,
        val layer: EditorLayer?
    ) : Action()

    class BorderAction(
        val toolName: String,
        val amount: Float,
        val layer: EditorLayer
    ) : Action()
}
