/*
 * Commands the gallery presenter can send to its screen; GalleryViewDispatcher implements every
 * method, queueing each call as an event and forwarding it to attached views.
 */
package app.gallery.view;

import com.norrebex.gradient.photo.android.core.domain.Project;

import java.util.List;

import app.gallery.model.GalleryMode;
import app.gallery.model.GalleryItemModel;

public interface GalleryView extends moxy.MvpView {
  void startPulse();

  void finishPulse();

  void updateProjectList(
      List<GalleryItemModel> projects,
      GalleryMode filter,
      boolean animate
  );

  void enterActionMode();

  void exitActionMode();

  void showProgressDialog();

  void hideProgressDialog();

  /**
   * The dispatcher keeps only the latest updateCounter call for replay to a view that attaches
   * later.
   */
  void updateCounter(int itemsCount);

  void openGallery();

  void openCamera();

  void openEditorChooser(boolean enabled, Project.Type type);

  void showShareGuide();

  void openGameStatus();

  void showGameStatus(boolean visible, int index);
}
