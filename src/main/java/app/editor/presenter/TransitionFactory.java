/*
 * Moxy view-state provider that creates a new PhotoEditorViewState on every getViewState call, so
 * no view state is shared.
 */
package app.editor.presenter;

import editor.view.PhotoEditorViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransitionFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhotoEditorViewState();
    }
}
