/*
 * Rotates a collage cell's image as the detector reports angle changes and keeps currentRotate in
 * step with the matrix.
 */
package app.collage.view;

import kotlin.jvm.internal.Intrinsics;

public final class RotateGestureListener extends g.f.a.a.b {
   public final CollageImageView target;

   public RotateGestureListener(CollageImageView target) {
      this.target = target;
   }

   @Override
   public void a(g.f.a.a detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
      CollageImageView imageView = this.target;
      // The delta is negated twice, so currentRotate gains the same angle that the matrix turns
      // about the cell centre. The % keeps currentRotate within (-360, 360).
      float delta = -(detector.h - detector.i);
      imageView.presentationMatrix.postRotate(-delta, imageView.centerX, imageView.centerY);
      imageView.setImageMatrix(imageView.presentationMatrix);
      imageView.currentRotate -= delta;
      imageView.currentRotate %= 360.0F;
   }
}
