/*
 * Supplies Moxy with a new ViewStateProxy on every getViewState call, so no state is shared.
 */
package app.dalroria.launch;

import app.editor.ViewStateProxy;

public class PresenterFactory extends moxy.ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new ViewStateProxy();
    }
}
