package app.editor.presenter;

import editor.view.PhotoEditorViewState;

/** Where Moxy looks up EditorPresenter's view state. */
public final class EditorPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState getViewState() {
        return new PhotoEditorViewState();
    }
}
