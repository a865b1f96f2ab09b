/*
 * Gives Moxy a new ShareViewState each time the view state is requested.
 */
package app.share.presenter;

public class PresenterFactory extends moxy.ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new app.share.view.ShareViewState();
    }
}
