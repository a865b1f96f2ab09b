package app.gallery.view;

import app.editor.model.EditorFeatures;
import app.editor.model.FeatureHolder;
import app.gallery.model.FeatureListAdapter;

/**
 * The features strip's click listener: a tapped feature opens the editor for it (FeatureHolder).
 */
public final class GalleryViewRef implements FeatureListAdapter.OnItemClickListener {
   public final GalleryFragment presenter;

   public GalleryViewRef(GalleryFragment presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public void onItemClick(EditorFeatures feature) {
      this.presenter.getGalleryPresenter().getGalleryRouter().navigate(new FeatureHolder(feature));
   }
}
