package app.gallery.view;

import java.util.ArrayList;
import java.util.List;

import app.gallery.presenter.EditorPresenter;

/**
 * Lists the injectable presenter fields of GalleryFragment. There is exactly one, so the list is
 * sized to one.
 */
public class GalleryPresenterFieldsProvider extends n.i_2<GalleryFragment> {
    @Override
    public List<n.m.a<GalleryFragment>> a() {
        List<n.m.a<GalleryFragment>> fields = new ArrayList<>(1);
        fields.add(new GalleryPresenterField());

        return fields;
    }

    public class GalleryPresenterField extends n.m.a {

        public GalleryPresenterField() {
            // The name and class given to super match the galleryPresenter field and the cast in
            // the setter below.
            super("galleryPresenter", null, EditorPresenter.class);
        }

        @Override
        public void a(Object target, n.f presenter) {
            ((GalleryFragment) target).galleryPresenter = (EditorPresenter) presenter;
        }

        @Override
        public n.f a(Object target) {
            // The presenter instance comes from the fragment's own providePresenter.
            return ((GalleryFragment) target).providePresenter();
        }
    }
}
