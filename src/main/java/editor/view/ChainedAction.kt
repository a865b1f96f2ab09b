/*
 * Runs the action, then sets the adapter's attachListener to null; an action that throws leaves it
 * set.
 */
package editor.view

import app.editor.view.adapters.ToolGroupAdapter

class ChainedAction(private val adapter: ToolGroupAdapter, private val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
        adapter.attachListener = null
    }
}
