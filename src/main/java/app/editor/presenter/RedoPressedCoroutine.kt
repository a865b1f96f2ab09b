package app.editor.presenter

import app.billing.DispatcherHolder
import app.editor.layer.LayerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RedoPressedCoroutine internal constructor(private val presenter: EditorPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val history = presenter.historyManager()
        var result = history.state
        // Advance to the next step, if there is one, and point the state at it
        val step = history.steps.moveForward()
        // With nothing to redo, the unchanged state is still applied and the layer list still
        // refreshed.
        if (step != null) {
            val steps = history.steps.toList()
            val message = "[redo] steps = $steps"
            // The new index is the step's position in this snapshot of the step list.
            history.state = result.copy(result.component1(), steps, steps.indexOf(step))
            history.onStateChanged()
            result = history.state
        }
        presenter.applyState(result)
        // The layer list refresh runs on the main context, after the state has been applied.
        scope.launch((presenter.dispatchers as DispatcherHolder).mainContext) {
            (presenter.layerListManager as LayerManager).refresh()
        }
    }
}
