/*
 * Invoking this suspend action just calls callback with a null editor state.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class MergeLayersCoroutine(
    private val callback: (EditorState?) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback(null)
    }
}
