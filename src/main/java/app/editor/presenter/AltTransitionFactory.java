/*
 * Moxy view-state provider that creates a new TextStyleViewDispatcher on every getViewState call,
 * so callers never share one instance.
 */
package app.editor.presenter;

import editor.view.TextStyleViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AltTransitionFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TextStyleViewDispatcher();
    }
}
