/*
 * Runs once, on the next layout of the view it is attached to. It removes itself, then passes the
 * bounds from BlemishFeatureView.getBounds to the blemish feature's calcImageBounds, together with
 * the width and height of the originalView image.
 */
package app.editor.preview;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ViewIds;

public final class PhotoLayoutListener implements View.OnLayoutChangeListener {
  public final PhotoLayoutTask owner;

  public PhotoLayoutListener(PhotoLayoutTask photoLayoutTask) {
    this.owner = photoLayoutTask;
  }

  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    // The listener is removed first so later layout passes do not recompute the bounds; the sizes
    // read below are those from this layout.
    view.removeOnLayoutChangeListener(this);
    BlemishFeatureView featureView = owner.outer;
    BlemishFeature feature = featureView.feature;
    float[] bounds = BlemishFeatureView.getBounds(featureView);
    ImageView imageView = (ImageView) owner.outer.getView().findViewById(ViewIds.originalView);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "view.photoView");
    int width = imageView.getWidth();
    imageView = (ImageView) owner.outer.getView().findViewById(ViewIds.originalView);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "view.photoView");
    feature.calcImageBounds(bounds, width, imageView.getHeight());
  }
}
