/*
 * Moxy binder that declares one presenter field on GalleryFragment. Moxy asks the field for a
 * presenter through the fragment's providePresenter(), then hands the resulting instance back
 * through bind, which stores it in galleryPresenter.
 */
package app.gallery.view;

import java.util.ArrayList;
import java.util.List;

import app.gallery.presenter.GalleryPresenter;

public class GalleryPresenterFieldsProvider extends moxy.PresenterBinder<GalleryFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super GalleryFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super GalleryFragment>> fields = new ArrayList<>(1);
        fields.add(new GalleryPresenterField());

        return fields;
    }

    public class GalleryPresenterField extends moxy.presenter.PresenterField<GalleryFragment> {

        public GalleryPresenterField() {
            super("galleryPresenter", null, GalleryPresenter.class);
        }

        @Override
        public void bind(GalleryFragment target, moxy.MvpPresenter presenter) {
            // The cast throws if Moxy supplies a presenter of a class other than GalleryPresenter.
            target.galleryPresenter = (GalleryPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(GalleryFragment target) {
            return target.providePresenter();
        }
    }
}
