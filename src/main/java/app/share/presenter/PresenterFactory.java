package app.share.presenter;

import n.h_2;
import n.l_2;

public class PresenterFactory extends l_2 {
    @Override
    public n.n.a<? extends h_2> a() {
        // Each call builds a new ShareViewState; no instance is shared between calls.
        return new app.share.view.ShareViewState();
    }
}
