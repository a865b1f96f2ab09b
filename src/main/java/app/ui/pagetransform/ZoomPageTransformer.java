/*
 * Scales and fades ViewPager2 pages by their offset from the centre, shrinking neighbours to no
 * less than 85% size and shifting them sideways.
 */
package app.ui.pagetransform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomPageTransformer implements ViewPager2.PageTransformer {
   public void transformPage(View view, float position) {
      Intrinsics.checkNotNullParameter(view, "view");
      int viewWidth = view.getWidth();
      int viewHeight = view.getHeight();
      float alpha;
      // Pages within one page of the centre are scaled and faded; all others are hidden.
      if (position >= -1.0F) {
         float edge = 1F;
         if (position <= edge) {
            // Scale is 1 at the centre and reaches its floor of 0.85 once the offset is 0.15; for
            // example, position 0.1 gives 0.9.
            float absPosition = (float)Math.max(0.85F, (float) (edge - Math.abs(position)));
            float diff = edge - absPosition;
            float translateX = (float)viewWidth * diff / 2.0F;
            float translateY = (float)viewHeight * diff / 2.0F / (float) 2;
            if (position < 0.0F) {
               view.setTranslationX(translateX - translateY);
            } else {
               view.setTranslationX(translateX + translateY);
            }

            view.setScaleX(absPosition);
            view.setScaleY(absPosition);
            // Alpha rises linearly from 0.5 at scale 0.85 to about 1 at scale 1; a scale of 0.9
            // gives roughly 0.67.
            alpha = 0.5F + (absPosition - 0.85F) / 0.14999998F * 0.5F;
            view.setAlpha(alpha);
            return;
         }
      }

      // Pages more than one page away keep their previous scale and translation and are only made
      // transparent.
      alpha = 0.0F;
      view.setAlpha(alpha);
   }
}
