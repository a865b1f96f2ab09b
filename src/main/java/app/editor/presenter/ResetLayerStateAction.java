/*
 * A no-argument Kotlin function bound to one EditorPresenter. Invoking it clears the presenter's
 * current feature and opened tool, then hides progress and unlocks zoom on its view, and returns
 * Unit.
 */
package app.editor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetLayerStateAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    public final EditorPresenter owner;

    public ResetLayerStateAction(EditorPresenter editorPresenter) {
        super(0);
        this.owner = editorPresenter;
    }

    @Override
    public kotlin.Unit invoke() {
        this.owner.setCurrentFeature(null);
        this.owner.setOpenedTool(null);
        this.owner.getView().hideProgress();
        this.owner.getView().unlockZoom();
        return Unit.INSTANCE;
    }
}
