/*
 * Pinch-zooms a collage cell's image about its centre and accumulates the total scale factor on
 * the cell.
 */
package app.collage.view;

import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   public final CollageImageView target;

   public ScaleGestureListener(CollageImageView target) {
      this.target = target;
   }

   @Override
   public boolean onScale(ScaleGestureDetector detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
      CollageImageView imageView = this.target;
      float scaleFactor = detector.getScaleFactor();
      imageView.presentationMatrix.postScale(scaleFactor, scaleFactor, imageView.centerX, imageView.centerY);
      imageView.setImageMatrix(imageView.presentationMatrix);
      // The cell's factor is multiplied by each step's factor. For example, a start of 1.0
      // followed by steps of 1.2 and 0.5 gives 0.6.
      float currentScale = this.target.getScaleFactor();
      this.target.setScaleFactor(detector.getScaleFactor() * currentScale);
      return true;
   }

   @Override
   public boolean onScaleBegin(ScaleGestureDetector detector) {
      // While a pinch is in progress, isRotating is true, which makes ScrollGestureListener ignore
      // scrolls.
      this.target.isRotating = true;
      return super.onScaleBegin(detector);
   }

   @Override
   public void onScaleEnd(ScaleGestureDetector detector) {
      this.target.isRotating = false;
      super.onScaleEnd(detector);
   }
}
