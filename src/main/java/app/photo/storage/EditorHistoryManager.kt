/*
 * Keeps an editing session's step history both in memory and on disk: the whole EditorState goes
 * to project.json, and the list of committed step ids goes to commit.json, both in
 * sessionDirectoryFullPath. During construction, loadProject reads these files, drops uncommitted
 * steps and rebuilds the HistoryStack by splitting the steps around the current index. Each apply
 * call builds a new EditorStep from the active step's layers, transformations and meta, and pushes
 * it onto the stack. It then deletes the folders of any steps the stack hands back, rebuilds
 * currentState from the stack and saves project.json. Finally it commits the step id unless
 * withCommit is false. currentState, historyStack and commitList are mutable state shared by all
 * methods, and no locking is shown.
 */
package app.photo.storage

import app.billing.commands.JsonParser
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.EditorState
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.domain.StepType
import java.io.File
import java.util.UUID

/**
 * initialState is used only when project.json is missing. Otherwise loadProject replaces it during
 * construction, so building this object already reads files and may write commit.json.
 */
class EditorHistoryManager(
    initialState: EditorState,
    private val jsonParser: JsonParser,
    private val sessionDirectoryFullPath: String
) {

    /**
     * Public and reassignable, because loadProject replaces it with a new HistoryStack. Code that
     * keeps an older reference will not see steps loaded later. apply rebuilds currentState.steps
     * from this stack's toList().
     */
    var historyStack: HistoryStack<EditorStep> = HistoryStack()

    /**
     * A currentStep of -1 means there is no active step, and peek treats that as a signal to
     * reload from disk. After each apply, steps mirrors historyStack.toList().
     */
    var currentState: EditorState = initialState

    /**
     * Holds step ids in the order they were committed. commit adds an id only if it is not already
     * present, and commit.json is rewritten after every addition.
     */
    private val commitList: MutableList<String> = mutableListOf()

    init {
        // Runs before any apply, so the stack and state start from what is on disk whenever
        // project.json exists.
        loadProject()
    }

    /**
     * Does nothing at all when project.json is missing: currentState and historyStack keep their
     * values. When the file exists, the loaded state replaces currentState and a new HistoryStack
     * is built from it.
     */
    private fun loadProject() {
        File(
            "$sessionDirectoryFullPath/project.json"
        ).apply {
            if (exists()) {
                val sessionString = readText()
                currentState = jsonParser.convertToModel(sessionString, EditorState::class.java)
                // Required because peek can call loadProject again on the same object. Without the
                // clear, the ids from commit.json would be appended a second time.
                commitList.clear()
                File("$sessionDirectoryFullPath/commit.json").apply {
                    if (exists()) {
                        val commitListString = readText()
                        commitList.addAll(
                            jsonParser.convertToListOfModels(
                                commitListString, String::class.java
                            )
                        )
                        currentState.apply {
                            // Drop commits whose steps are no longer part of the project
                            commitList.retainAll { stepId ->
                                steps.any { step ->
                                    step.stepId == stepId
                                }
                            }
                        }
                        currentState.apply {
                            // Keep only committed steps; if the current step was not committed, clamp the index
                            val committedSteps = mutableListOf<EditorStep>()
                            // Becomes false only when the step at currentStep exists but is not in
                            // commitList.
                            var currentCommitIsExists = true
                            // Starts as the raw index. It is replaced by the step's position
                            // inside committedSteps only when the current step is kept. If
                            // currentStep matches no index, the raw value passes through
                            // unchanged.
                            var committedCurrent = currentStep
                            steps.forEachIndexed { index, step ->
                                if (commitList.contains(step.stepId)) {
                                    committedSteps.add(step)
                                    // Example: steps A,B,C,D with A,C,D committed and currentStep
                                    // 2 (C). When C is added, committedSteps is [A,C], so
                                    // committedCurrent becomes 1.
                                    if (currentStep == index) committedCurrent = committedSteps.size - 1
                                } else if (currentStep == index) {
                                    currentCommitIsExists = false
                                }
                            }
                            val newCurrent = if (currentCommitIsExists) {
                                committedCurrent
                            } else {
                                // Example: steps A,B,C with only A committed and currentStep 2.
                                // committedSteps has size 1, so maxOf(0,0)=0 and minOf(2,0)=0. If
                                // nothing is committed, the result is still 0, even though the
                                // step list is empty.
                                minOf(currentStep, maxOf(0, committedSteps.size - 1))
                            }
                            // Only the in-memory state is filtered. project.json keeps the
                            // uncommitted steps until the next saveCurrentState rewrites it.
                            currentState = EditorState(sessionId, committedSteps, newCurrent)
                        }
                    } else {
                        // When there is no commit.json, every loaded step counts as committed. The
                        // file is then created so that later loads filter against this list.
                        commitList.addAll(currentState.steps.map { it.stepId })
                        saveCommitState()
                    }
                }
                // A fresh stack is needed so that steps from an earlier load (through peek) do not
                // remain.
                historyStack = HistoryStack()
                var isFind = false
                // Example: with 4 steps and currentStep 1, the past list gets [s0], s1 becomes
                // activeItem and the redo list gets [s2,s3]. If currentStep matches no index, such
                // as -1, no active item is set and every step goes to the past list.
                currentState.steps.forEachIndexed { index, step ->
                    if (index == currentState.currentStep) {
                        historyStack.activeItem = step
                        isFind = true
                    } else {
                        if (!isFind) {
                            historyStack.historyStack.add(step)
                        } else {
                            historyStack.redoStack.add(step)
                        }
                    }
                }
            }
        }
    }

    /**
     * The optional aspectRatio, canvasWidth and canvasHeight override the active step's values.
     * Without an active step they fall back to 1f, 0 and 0. CropCanvas and BorderAction take
     * aspectRatio from action.amount instead. With withCommit false, the step is saved to
     * project.json but dropped on the next load unless commit(stepId) is called. The new
     * currentState is returned.
     */
    suspend fun apply(
        stepId: String = UUID.randomUUID().toString(),
        action: Action,
        aspectRatio: Float? = null,
        canvasWidth: Int? = null,
        canvasHeight: Int? = null,
        withCommit: Boolean = true
    ): EditorState {
        // Captured before the branches so that LayerAdd can test its currentStep, and the final
        // copy can keep its other fields.
        val previousState = currentState
        when (action) {
            is Action.LayerAdd -> {
                // Deep copies through a JSON round trip; on failure the current data is used as is
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // The cast to the nested map type is unchecked at runtime. A different inner shape
                // in the parsed meta would not fail here but only where the values are later read
                // as strings.
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // MutableList.add throws IndexOutOfBoundsException unless action.index is within
                // 0..size. Example: with layers [a,b], index 0 gives [new,a,b].
                newLayers.add(index = action.index, element = action.layer)
                // The transformation and meta are keyed by the new layer's id. When either is
                // null, the maps simply have no entry for that layer.
                action.transformation?.let {
                    newTransformation[action.layer.id] = it
                }
                action.map?.let {
                    newMeta[action.layer.id] = it
                }

                // Every branch builds its step in the same way. Layers, transformations and meta
                // come from the copies, and the size fields use the parameter, then the active
                // step's value, then a default.
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerAdd(action.layer.id),
                    meta = newMeta
                )

                // asActive is true only when the state before this action had no current step
                // (-1).
                val removeStep = historyStack.add(newStep, previousState.currentStep == -1)
                // Deletes the folders, named by stepId in the session directory, of the steps that
                // historyStack.add returned as removed.
                cleanUp(removeStep)
            }

            is Action.LayerDelete -> {
                // The list is copied by JSON round trip twice. Both fallbacks return their input
                // when the parser throws.
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // Removes every layer with that id. If none match, a step is still recorded with
                // the layers unchanged.
                val filteredLayers = newLayers.filter { it.id != action.layerId }
                // Only the transformations are filtered by the deleted id; newMeta is passed
                // through as copied.
                val filteredTransformations =
                    newTransformation.filterNot { it.key == action.layerId }
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = filteredLayers.toMutableList(),
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = filteredTransformations,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerDelete(actionId = action.layerId),
                    meta = newMeta
                )
                // Every branch except LayerAdd passes asActive as false.
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.LayerMerge -> {
                val previousLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newLayers = previousLayers.let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // indexOf compares whole layers with equals, so it finds the first merged layer
                // only if an equal object is present. Otherwise it yields -1, and the add on the
                // next line throws.
                val index = newLayers.indexOf(action.layers.first())
                // Example: layers [a,b,c] merged from [b,c] into m. The index is 1, giving
                // [a,m,b,c], and the filter below leaves [a,m].
                newLayers.add(index, action.layer)
                // The merged layer always gets an entry, because action.transformation is used
                // without a null check.
                newTransformation[action.layer.id] = action.transformation
                // The id list is built once and used for both layers and transformation keys, so
                // the merged-away layers lose their transformations as well.
                val removeIds = action.layers.map { it.id }
                val filteredLayers = newLayers.filterNot { it.id in removeIds }
                val filteredTransformations = newTransformation.filterKeys { it !in removeIds }
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = filteredLayers.toMutableList(),
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = filteredTransformations,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerMerge(
                        actionId = action.layer.id,
                        removedLayerIds = action.layers.map { it.id }
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.LayerClone -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // indexOfFirst yields -1 for an unknown layerId, and the next line then throws.
                val index = newLayers.indexOfFirst { it.id == action.layerId }
                val layer = newLayers[index]
                // The clone is inserted at the source's index, which pushes the source one place
                // later. Example: cloning b in [a,b] gives [a,b',b].
                newLayers.add(index, layer.copy(id = action.newLayerId))
                // When the source has a transformation, its copy is stored under newLayerId inside
                // apply. Otherwise the clone has no transformation entry.
                val clonedTransformations =
                    newTransformation[action.layerId]?.copy()?.apply {
                        newTransformation[action.newLayerId] = this
                    }
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerClone(
                        actionId = action.layerId,
                        newLayerId = action.newLayerId
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.ToolApply -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                // An unknown layer id gives -1, and removeAt(-1) throws.
                val index = newLayers.indexOfFirst { it.id == action.layer.id }
                // Removing and re-inserting at the same index replaces the layer in place, so the
                // order of the other layers is kept.
                newLayers.removeAt(index).apply {
                    newLayers.add(index, action.layer.copy())
                }
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // Transformation and meta entries are replaced only when the action supplies them.
                // Otherwise the copied values from the active step stay.
                if (action.transformation != null) newTransformation[action.layer.id] = action.transformation
                if (action.map != null) newMeta[action.layer.id] = action.map

                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.Tool(
                        actionId = action.layer.id,
                        toolName = action.toolName
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.LayerUpdate -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // Same in-place replacement as ToolApply, but done with a single set. An id that
                // is not found gives -1 and the set throws.
                val index = newLayers.indexOfFirst { it.id == action.layer.id }
                newLayers[index] = action.layer

                if (action.transformation != null) newTransformation[action.layer.id] = action.transformation
                if (action.map != null) newMeta[action.layer.id] = action.map

                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerUpdate(
                        actionId = action.layer.id
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.ChangeLayerType -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val index = newLayers.indexOfFirst { it.id == action.layer.id }
                // The replaced layer is the action's layer with only layerType changed, so the
                // test below still sees the old type through action.layer.
                newLayers[index] = action.layer.copy(layerType = action.layerType)
                // The rescale applies only to the TEXT to STICKER change. The step is recorded as
                // a LayerUpdate.
                if (action.layer.layerType == LayerType.TEXT &&
                    action.layerType == LayerType.STICKER
                ) {
                    // This mutates the LayerTransformation held in newTransformation. Leaving the
                    // active step's value untouched relies on the JSON round trip above having
                    // produced separate objects.
                    newTransformation[action.layer.id]?.apply {
                        // Example: a text scale of 0.5 becomes 3.2 × 0.5 = 1.6.
                        scale = 3.2f * scale
                        newTransformation[action.layer.id] = this
                    }
                }
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerUpdate(
                        actionId = action.layer.id
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.LayerMove -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // toIndex applies to the list after the removal. Example: [a,b,c] moved from 0 to
                // 2 removes a to give [b,c], then inserts at 2 to give [b,c,a]. Both indices must
                // be in range, or the list calls throw.
                val layer = newLayers.removeAt(action.fromIndex)
                newLayers.add(action.toIndex, layer)
                // The step type records action.layerId. Nothing here checks that it belongs to the
                // layer at fromIndex.
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = aspectRatio ?: currentState.currentEditorStep?.aspectRatio ?: 1f,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerUpdate(
                        actionId = action.layerId
                    ),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.CropCanvas -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // The layer is replaced only when the action carries one. An id that is not found
                // gives -1 and set throws.
                action.layer?.let { layer ->
                    val index = newLayers.indexOfFirst { it.id == layer.id }
                    newLayers.set(index, layer)
                }
                // For a crop, both aspectRatio and the whole transformation map come from the
                // action, not from the copies above.
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = action.amount,
                    transformations = action.transformations,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.LayerCrop(),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }

            is Action.BorderAction -> {
                val newLayers = getCurrentLayers().let {
                    try {
                        jsonParser.convertToListOfModels(
                            jsonParser.convertListOfModelsToString(it, EditorLayer::class.java),
                            EditorLayer::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableList()
                val newTransformation = getCurrentTransformations().let {
                    try {
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, LayerTransformation::class.java),
                            String::class.java, LayerTransformation::class.java
                        )
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                val newMeta = getCurrentMeta().let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        jsonParser.convertToMapOfModels(
                            jsonParser.convertModelToString(it, String::class.java, Map::class.java),
                            String::class.java, Map::class.java
                        ) as Map<String, Map<String, Map<String, String>>>
                    } catch (e: Throwable) {
                        it
                    }
                }.toMutableMap()
                // An unknown layer id gives -1, and set then throws.
                val index = newLayers.indexOfFirst { it.id == action.layer.id }
                newLayers.set(index, action.layer)
                // action.amount becomes the step's aspectRatio, and the step is recorded as a Tool
                // step under action.toolName.
                val newStep = EditorStep(
                    stepId = stepId,
                    layers = newLayers,
                    aspectRatio = action.amount,
                    transformations = newTransformation,
                    canvasWidth = canvasWidth ?: currentState.currentEditorStep?.canvasWidth ?: 0,
                    canvasHeight = canvasHeight ?: currentState.currentEditorStep?.canvasHeight ?: 0,
                    stepType = StepType.Tool(action.layer.id, action.toolName),
                    meta = newMeta
                )
                val removeStep = historyStack.add(newStep, false)
                cleanUp(removeStep)
            }
        }
        // currentStep is always set to the last index of the stack's list. Example: a list of 3
        // steps gives currentStep 2. Fields other than steps and currentStep are copied from
        // previousState.
        currentState = previousState.copy(
            steps = historyStack.toList(),
            currentStep = historyStack.toList().size - 1
        )
        // Saved before committing, so project.json holds the step even when withCommit is false.
        // loadProject then drops it unless its id reaches commit.json.
        saveCurrentState()
        if (withCommit) {
            commit(stepId)
        }
        return currentState
    }

    /**
     * deleteRecursively reports failure through its Boolean result, which is ignored here, so a
     * folder that cannot be deleted does not stop apply. A missing folder is not an error either.
     */
    private suspend fun cleanUp(steps: List<EditorStep>) {
        steps.forEach { step ->
            val file = File("$sessionDirectoryFullPath/${step.stepId}")
            file.deleteRecursively()
        }
    }

    /**
     * These three getters read the active step of currentState and return empty collections when
     * there is none. The first apply on a fresh state therefore starts from no layers.
     */
    private fun getCurrentLayers(): List<EditorLayer> {
        return currentState.currentEditorStep?.layers ?: emptyList()
    }

    private fun getCurrentTransformations(): Map<String, LayerTransformation> {
        return currentState.currentEditorStep?.transformations ?: emptyMap()
    }

    private fun getCurrentMeta(): Map<String, Map<String, Map<String, String>>> {
        return currentState.currentEditorStep?.meta ?: emptyMap()
    }

    /**
     * A duplicate id is a no-op and causes no write. The id is not checked against the steps. An
     * id with no matching step is removed by retainAll on the next loadProject.
     */
    fun commit(stepId: String) {
        if (!commitList.contains(stepId)) {
            val result = commitList.add(stepId)
            if (result) saveCommitState()
        }
    }

    /**
     * Reloads from disk only when there is no current step, so a state that was never loaded or is
     * empty gets a second chance to pick up project.json. Returns a copy made by
     * EditorState.copy().
     */
    fun peek(): EditorState {
        if (currentState.currentStep == -1) {
            loadProject()
        }
        return currentState.copy()
    }

    /**
     * Rewrites all of commit.json from commitList. The File call throws if the session directory
     * does not exist.
     */
    private fun saveCommitState() {
        jsonParser.convertListOfModelsToString(
            commitList, String::class.java
        ).apply {
            val sessionFile = File("$sessionDirectoryFullPath/commit.json")
            sessionFile.writeText(this)
        }
    }

    /**
     * Public, so callers can persist currentState outside of apply. It overwrites all of
     * project.json, including any steps not yet committed.
     */
    fun saveCurrentState() {
        jsonParser.convertModelToString(
            currentState, EditorState::class.java
        ).apply {
            val sessionFile = File("$sessionDirectoryFullPath/project.json")
            sessionFile.writeText(this)
        }
    }

    /**
     * Both counts come from currentState, not from historyStack, so they reflect the state rebuilt
     * by the last apply or load.
     */
    fun undoCount(): Int = currentState.undoCount()

    fun redoCount(): Int = currentState.redoCount()
}
