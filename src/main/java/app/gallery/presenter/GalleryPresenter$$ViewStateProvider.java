package app.gallery.presenter;

import app.gallery.view.GalleryViewDispatcher;

/** Where Moxy looks up GalleryPresenter's view state. */
public final class GalleryPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState getViewState() {
        return new GalleryViewDispatcher();
    }
}
