package app.editor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetLayerStateAction extends Lambda implements Function0 {
    public final EditorPresenter owner;

    public ResetLayerStateAction(EditorPresenter editorPresenter) {
        super(0);
        this.owner = editorPresenter;
    }

    @Override
    public Object invoke() {
        // Both fields are cleared before refresh runs, so refresh sees them as null.
        this.owner.editLayerState = null;
        this.owner.toolController = null;
        this.owner.refresh();
        return Unit.INSTANCE;
    }
}
