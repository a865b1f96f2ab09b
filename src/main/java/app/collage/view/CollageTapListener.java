/*
 * Routes taps on a collage cell to its onViewClick callback, choosing the gesture by whether the
 * cell holds an image.
 */
package app.collage.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CollageTapListener extends GestureDetector.SimpleOnGestureListener {
   public final CollageImageView model;

   public CollageTapListener(CollageImageView model) {
      this.model = model;
   }

   @Override
   public boolean onDoubleTap(MotionEvent event) {
      // A double tap acts only on a cell that has an image. It returns true, marking the event
      // handled, even when no callback is set.
      if (!this.model.isEmptyImage()) {
         Function1<CollageImageView, Unit> onViewClick = this.model.getOnViewClick();
         if (onViewClick != null) {
            onViewClick.invoke(this.model);
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean onSingleTapUp(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "e");
      // A single tap acts only on an empty cell, so a filled cell needs a double tap and an empty
      // cell needs a single tap.
      if (this.model.isEmptyImage()) {
         Function1<CollageImageView, Unit> onViewClick = this.model.getOnViewClick();
         if (onViewClick != null) {
            onViewClick.invoke(this.model);
         }

         return true;
      } else {
         return false;
      }
   }
}
