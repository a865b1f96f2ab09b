/*
 * Runnable that shows the grid placeholder only while the gallery list cannot scroll.
 */
package app.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.FragmentExtensionsKt;
import app.registry2.ViewIds;
import com.norrebex.gradient.photo.ui.core.view.GridPlaceholderView;

public final class PlaceholderVisibilityRunnable implements Runnable {
   public final GalleryFragment presenter;

   @Override
   public final void run() {
      // Nothing runs when isAlive reports false, so requireView is only reached for a live
      // fragment.
      if (FragmentExtensionsKt.isAlive(this.presenter)) {
         GridPlaceholderView placeholderView = (GridPlaceholderView)this.presenter.requireView().findViewById(ViewIds.gridPlaceholderView);
         // 4 is View.INVISIBLE and 0 is View.VISIBLE: a scrollable list hides the placeholder but
         // keeps its space in the layout.
         int visibility = this.presenter.isRecyclerScrollable((RecyclerView)this.presenter.requireView().findViewById(ViewIds.recyclerGalleryItems)) ? 4 : 0;
         placeholderView.setVisibility(visibility);
      }
   }

   public PlaceholderVisibilityRunnable(GalleryFragment presenter) {
      this.presenter = presenter;
   }
}
