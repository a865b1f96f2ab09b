package app.share.view;

import java.util.ArrayList;
import java.util.List;

import n.f;
import n.i_2;

/**
 * Binds the single presenter field of ShareFragment.
 */
public class PresenterBinder extends i_2<ShareFragment> {

    public class PresenterProperty extends n.m.a {
        @Override
        public void a(Object obj, f presenter) {
            ((ShareFragment) obj).presenter = (app.share.presenter.SharePresenter) presenter;
        }

        @Override
        public f a(Object obj) {
            // The fragment's own providePresenter() supplies the instance to inject.
            return ((ShareFragment) obj).providePresenter();
        }

        public PresenterProperty() {
            // The name and class must match the field assigned in the setter above.
            super("presenter", null, app.share.presenter.SharePresenter.class);
        }
    }

    @Override
    public List<n.m.a<ShareFragment>> a() {
        // Capacity 1 because exactly one property is bound.
        List<n.m.a<ShareFragment>> list = new ArrayList<>(1);
        list.add(new PresenterProperty());
        return list;
    }
}
