/*
 * Carries a rendered Bitmap from the feature's renderFilter back to the two-argument callback
 * given to PrismEffect.apply, pairing it with a FilterOperation2 built from the effect's context
 * and the filter that was rendered.
 */
package app.editor.prism;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.photo.pipeline.operation.FilterOperation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ApplyCallback extends Lambda implements Function1 {
   public final ImageFilter imageFilter;
   public final PrismEffect effect;
   public final Function2 callback;

   public ApplyCallback(ImageFilter imageFilter, PrismEffect effect, Function2 callback) {
      super(1);
      this.imageFilter = imageFilter;
      this.effect = effect;
      this.callback = callback;
   }

   @Override
   public Object invoke(Object value) {
      // The cast assumes renderFilter delivers a Bitmap; any other value throws
      // ClassCastException.
      this.invoke((Bitmap) value);
      return Unit.INSTANCE;
   }

   public final void invoke(Bitmap bitmap) {
      this.callback.invoke(bitmap, new FilterOperation2(this.effect.context, this.imageFilter));
   }
}
