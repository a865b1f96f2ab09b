/*
 * Binds a SharePresenter into ShareFragment for Moxy: the binder lists one presenter field, which
 * asks the fragment to create the presenter and then writes it into the fragment's presenter
 * field.
 */
package app.share.view;

import java.util.ArrayList;
import java.util.List;


public class PresenterBinder extends moxy.PresenterBinder<ShareFragment> {

    public class PresenterProperty extends moxy.presenter.PresenterField<ShareFragment> {
        @Override
        public void bind(ShareFragment obj, moxy.MvpPresenter presenter) {
            ((ShareFragment) obj).presenter = (app.share.presenter.SharePresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ShareFragment obj) {
            // Creation is left to the fragment, so whatever its providePresenter builds is what
            // bind later stores.
            return ((ShareFragment) obj).providePresenter();
        }

        public PresenterProperty() {
            // Registers the field under the tag "presenter" for SharePresenter, with null as the
            // second argument.
            super("presenter", null, app.share.presenter.SharePresenter.class);
        }
    }

    @Override
    public List<moxy.presenter.PresenterField<? super ShareFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super ShareFragment>> list = new ArrayList<>(1);
        list.add(new PresenterProperty());
        return list;
    }
}
