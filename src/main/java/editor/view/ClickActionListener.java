package editor.view;

import android.view.View;

public final class ClickActionListener
implements View.OnClickListener {
    public final EditorFragment owner;

    @Override
    public final void onClick(View view) {
        // Every click runs the owner's navBackListener. The clicked view is ignored.
        this.owner.getNavBackListener().invoke();
    }

    public ClickActionListener(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }
}
