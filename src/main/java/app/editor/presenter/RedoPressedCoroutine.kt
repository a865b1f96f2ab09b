package app.editor.presenter

import app.billing.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RedoPressedCoroutine internal constructor(private val presenter: EditorPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val history = presenter.historyStore
        var result = history.currentState
        // Advance to the next step, if there is one, and point the state at it
        val step = history.historyStack.redo()
        // With nothing to redo, the unchanged state is still applied and the layer list still
        // refreshed.
        if (step != null) {
            val steps = history.historyStack.toList()
            val message = "[redo] steps = $steps"
            // The new index is the step's position in this snapshot of the step list.
            history.currentState = result.copy(result.component1(), steps, steps.indexOf(step))
            history.saveCurrentState()
            result = history.currentState
        }
        presenter.applyState(result)
        // The selection is cleared on the main context, after the state has been applied.
        scope.launch((presenter.dispatchers as DispatcherHolder).mainContext) {
            presenter.layerManager.clearSelection()
        }
    }
}
