/*
 * Wraps the EditorFragment passed in as a ViewState and adds no methods of its own.
 */
package editor.view;

import app.editor.view.ViewState;

public final class EditorViewHolder
implements ViewState {
    public final EditorFragment editorActivity;

    public EditorViewHolder(EditorFragment editorFragment) {
        this.editorActivity = editorFragment;
    }

}
