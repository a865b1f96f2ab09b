package editor.view;

import android.view.View;

public final class ClickActionListener
implements View.OnClickListener {
    public final EditorFragment owner;

    @Override
    public final void onClick(View view) {
        // Every click runs the owner's refreshAction. The clicked view is ignored.
        this.owner.refreshAction.invoke();
    }

    public ClickActionListener(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }
}
