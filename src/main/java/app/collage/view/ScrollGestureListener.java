/*
 * Pans a collage cell's image by translating its matrix on drag, unless a rotation or scale
 * gesture is active.
 */
package app.collage.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final CollageImageView target;

   public ScrollGestureListener(CollageImageView target) {
      this.target = target;
   }

   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      Intrinsics.checkNotNullParameter(e1, "e1");
      Intrinsics.checkNotNullParameter(e2, "e2");
      CollageImageView imageView = this.target;
      if (!imageView.isRotating && !imageView.isScaling) {
         // distanceX and distanceY are the previous position minus the current one, so negating
         // them moves the image with the finger. For example, a 10px drag to the right gives -10
         // and a translation of +10.
         imageView.presentationMatrix.postTranslate(-distanceX, -distanceY);
         imageView.setImageMatrix(imageView.presentationMatrix);
         return true;
      } else {
         return false;
      }
   }
}
