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
        val historyManager = presenter.getHistoryManager()
        var newState = historyManager.getCurrentState()
        val currentStep = historyManager.historyStack.current()

        // With no current step, the state is applied unchanged.
        if (currentStep != null) {
            val newStack = historyManager.historyStack.toList()
            "[undo] steps = $newStack"

            // The index comes from the same stack that supplies the step list.
            val newIndex = newStack.indexOf(currentStep)
            historyManager.setCurrentState(newState.copy(steps = newStack, stepIndex = newIndex))
            historyManager.saveCurrentState()
            // Re-read after saving, so the state that gets applied is the stored one.
            newState = historyManager.getCurrentState()
        }

        presenter.applyState(newState)

        // Launched, not awaited: run returns before the selection is cleared.
        scope.launch(presenter.dispatchers.mainContext) { presenter.layerManager.clearSelection() }
    }
}
