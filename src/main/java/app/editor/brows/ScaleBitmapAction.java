/*
 * Fits the original bitmap into originalView while keeping its aspect ratio and picks the bitmap
 * to display: the full original, or a copy shrunk by 1.5 in each dimension when the fitted width
 * is at most half the original width. The chosen bitmap is shown in originalView, stored as the
 * feature's previewBitmap, and a FaceDetectCoroutine is then passed to s0.a with the outer scope
 * and the main context from the dispatchers provider.
 */
package app.editor.brows;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;

import app.res.string.ViewIds;
import e.a.a.a.x0.m.s0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScaleBitmapAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final ViewReadyAction outerHolder;

   @Override
   public Object invoke() {
      BrowsFeature feature = this.outerHolder.feature;
      BrowsToolView toolView = (BrowsToolView)BrowsFeature.getView(feature);
      Bitmap bitmap = toolView.originalBitmap;
      ImageView originalView = (ImageView)toolView.getView().findViewById(ViewIds.originalView);
      Intrinsics.checkNotNullExpressionValue(originalView, "originalView");
      // Worked case: view 1000x800 and bitmap 2000x2000 give scale min(0.5, 0.4) = 0.4, a fitted
      // 800x800 image, left 100 and top 0, so imageRect is (100, 0, 900, 800); since 1600 is not
      // above 2000, a 1333x1333 copy is used.
      float scale = Math.min((float)originalView.getWidth() / (float)bitmap.getWidth(), (float)originalView.getHeight() / (float)bitmap.getHeight());
      float scaledWidth = (float)bitmap.getWidth() * scale;
      float scaledHeight = (float)bitmap.getHeight() * scale;
      float left = ((float)originalView.getWidth() - scaledWidth) / (float)2;
      float top = ((float)originalView.getHeight() - scaledHeight) / (float)2;
      // Right and bottom mirror left and top, so the rectangle is centred and its size equals the
      // scaled size up to int truncation.
      Rect imageRect = new Rect((int)left, (int)top, (int)((float)originalView.getWidth() - left), (int)((float)originalView.getHeight() - top));
      // Downscale the original when it is shown at less than half its width
      if (imageRect.width() * 2 > toolView.originalBitmap.getWidth()) {
         bitmap = toolView.originalBitmap;
      } else {
         bitmap = toolView.originalBitmap;
         bitmap = Bitmap.createScaledBitmap(bitmap, (int)((float)bitmap.getWidth() / 1.5F), (int)((float)toolView.originalBitmap.getHeight() / 1.5F), true);
      }

      ((ImageView)toolView.getView().findViewById(ViewIds.originalView)).setImageBitmap(bitmap);
      Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
      feature.previewBitmap = bitmap;
      s0.a(this.outerHolder.scope, feature.dispatchersProvider.getMainContext(), null, new FaceDetectCoroutine(this, null), 2, null);
      return Unit.INSTANCE;
   }

   public ScaleBitmapAction(ViewReadyAction outerHolder) {
      super(0);
      this.outerHolder = outerHolder;
   }
}
