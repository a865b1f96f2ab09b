/*
 * Suspend action that only invokes callback with null, passing no editor state.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class MergeLayersCleanup(
    private val callback: (EditorState?) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback(null)
    }
}
