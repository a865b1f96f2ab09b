/*
 * When run, calls callback once with null instead of an editor state.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class MergeLayersCompletion(
    private val callback: (EditorState?) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback(null)
    }
}
