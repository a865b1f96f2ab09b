package app.share;

/**
 * The share screen's ways out. forwardActivityResult exists only on ShareNavigatorImpl.
 */
public interface ShareNavigator {
  void backToMain();

  void backToGallery();

  void openPhotoPicker();
}
