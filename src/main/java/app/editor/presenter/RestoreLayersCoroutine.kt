/*
 * Applies saved layers for a SaveLayersAction, reaching its HandleStateCoroutine through
 * owner.owner.coroutine. It then switches to the main context; when forceRedraw is set, it
 * rebuilds the editor's live layers there. Each batch of edits runs with presenter.layerListener
 * detached and then reattached. The UI is refreshed and the state's callback runs last.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.alpha
import com.norrebex.gradient.photo.photoeditor.domain.blendMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RestoreLayersCoroutine(
    private val owner: SaveLayersAction,
    private val editorLayers: List<EditorLayer>,
    private val layerTransformations: Map<String, LayerTransformation>,
    private val layerParams: Map<String, Map<String, Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handleState = owner.owner.coroutine
        // This runs in the caller's context, and the main-context block below is launched only
        // after it returns.
        handleState.presenter.applyLayers(handleState.layers, editorLayers, layerTransformations, layerParams)

        // launch returns at once, so invoke finishes before the layer rebuild and UI refresh run.
        scope.launch(handleState.presenter.dispatchers.mainContext) {
            val presenter = handleState.presenter
            if (handleState.forceRedraw) {
                presenter.layerEditor.apply {
                    removeListener(presenter.layerListener)
                    // Only layers with an entry in layerParams are replaced, and the others keep
                    // their params in this pass.
                    presenter.layerSource.getLayers().forEach { layer ->
                        layerParams[layer.id]?.let { params ->
                            // Falls back to the original params when the conversion fails
                            val convertedParams = try {
                                // Round-trips the params through the converter's string form, so
                                // the result holds whatever map types the converter produces.
                                presenter.modelConverter.convertToMapOfModels(
                                    presenter.modelConverter.convertListOfModelsToString(
                                        params,
                                        String::class.java,
                                        Map::class.java
                                    ),
                                    String::class.java,
                                    Map::class.java
                                )
                            } catch (e: Throwable) {
                                params
                            }
                            replaceLayer(
                                layer.copy(
                                    paramsMap = convertedParams.toMutableMap() as Map<String, Map<String, String>>
                                )
                            )
                        }
                    }
                    addListener(presenter.layerListener)

                    // The listener is reattached and then detached again, so the second pass also
                    // runs without it.
                    removeListener(presenter.layerListener)
                    // Layers with a saved transformation get a copy of it. Layers without one are
                    // removed and reinserted with a default transformation taken from their layer
                    // type.
                    presenter.layerSource.getLayers().forEach { layer ->
                        layerTransformations[layer.id]?.let { transformation ->
                            replaceLayer(
                                layer.copy(
                                    transformation = transformation.copy()
                                )
                            )
                        } ?: run {
                            // removeLayer's result is reused as the insert position, so the reset
                            // layer keeps its place.
                            val index = removeLayer(layer)
                            val alpha = layer.layerType.alpha
                            val blendMode = layer.layerType.blendMode
                            insertLayer(
                                layer.copy(
                                    transformation = LayerTransformation(
                                        blendMode = blendMode,
                                        alpha = alpha
                                    )
                                ), index
                            )
                        }
                    }
                    addListener(presenter.layerListener)

                    // Maps each position to a saved layer id, so editorLayers [a, b, c] gives
                    // {0=a, 1=b, 2=c}; this runs after the listener is reattached.
                    reorderLayers(editorLayers.mapIndexed { index, editorLayer -> index to editorLayer.id }.toMap())
                }
            }
            presenter.view.refresh()
            // A tool hides the canvas (reset) before its result; the result's layers show it again.
            presenter.view.showPhotoEditorView()
            // The undo and redo counts are read after the layers were applied above.
            presenter.view.setUndoEnabled(presenter.stepProvider.undoCount())
            presenter.view.setRedoEnabled(presenter.stepProvider.redoCount())
            // The callback gets the state passed in at construction, and only after the UI
            // refresh.
            handleState.callback.invoke(handleState.state)
        }
    }
}
