package app.gallery.view;

import app.gallery.model.Marker;

/**
 * Holds only the fragment and adds nothing to Marker.
 */
public final class GalleryViewRef implements Marker {
   public final GalleryFragment presenter;

   public GalleryViewRef(GalleryFragment presenter) {
      super();
      this.presenter = presenter;
   }
}
