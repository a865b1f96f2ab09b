package app.collage.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import e.b0.c.i_2;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final CollageImageView target;

   public ScrollGestureListener(CollageImageView target) {
      this.target = target;
   }

   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      i_2.c(e1, "e1");
      i_2.c(e2, "e2");
      CollageImageView imageView = this.target;
      // Panning is skipped while either flag is set, so a pinch does not also translate the image.
      if (!imageView.isRotating && !imageView.isScaling) {
         // Negated because onScroll reports the previous position minus the current one.
         imageView.presentationMatrix.postTranslate(-distanceX, -distanceY);
         imageView.setImageMatrix(imageView.presentationMatrix);
         return true;
      } else {
         return false;
      }
   }
}
