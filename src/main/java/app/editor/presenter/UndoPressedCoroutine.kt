/*
 * Steps the history stack back on undo, saves a state copy holding the stack's steps and the
 * undone step's index, applies it, then clears the layer selection on the main context.
 */
package app.editor.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UndoPressedCoroutine(
     val scope: CoroutineScope,
    private val presenter: EditorPresenter
) {

    /**
     * Undo pressed.
     */
    suspend fun run() {
        val historyManager = presenter.historyStore
        var newState = historyManager.currentState
        val currentStep = historyManager.historyStack.undo()

        if (currentStep != null) {
            val newStack = historyManager.historyStack.toList()
            "[undo] steps = $newStack"

            // indexOf yields -1 if that step is absent from the list.
            val newIndex = newStack.indexOf(currentStep)
            historyManager.currentState = newState.copy(steps = newStack, currentStep = newIndex)
            historyManager.saveCurrentState()
            newState = historyManager.currentState
        }

        // With nothing to undo, the unchanged current state is still applied.
        presenter.applyState(newState)

        scope.launch(presenter.dispatchers.mainContext) { presenter.layerManager.clearSelection() }
    }
}
