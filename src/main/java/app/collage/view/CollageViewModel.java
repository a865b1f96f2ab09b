/*
 * Immutable snapshot of one collage cell. It holds the transform values (translation, scale, scale
 * factor, rotation and shift), the integer placement and size, the bitmap, and a rect size.
 * Equality, hashing and toString are all based on these values, and they cover every field in
 * declaration order.
 */
package app.collage.view;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class CollageViewModel {
   public final float translateX;
   public final float translateY;
   public final float scale;
   public final float scaleFactor;
   public final float rotate;
   public final float shiftX;
   public final float shiftY;
   public final int left;
   public final int top;
   public final int width;
   public final int height;
   /**
    * May be null; equals, hashCode and toString all handle a null bitmap.
    */
   public final Bitmap bitmap;
   public final float rectWidth;
   public final float rectHeight;

   /**
    * Takes all fourteen values in field order without checks, and accepts a null bitmap.
    */
   public CollageViewModel(float translateX, float translateY, float scale, float scaleFactor, float rotate, float shiftX, float shiftY, int left, int top, int width, int height, Bitmap bitmap, float rectWidth, float rectHeight) {
      this.translateX = translateX;
      this.translateY = translateY;
      this.scale = scale;
      this.scaleFactor = scaleFactor;
      this.rotate = rotate;
      this.shiftX = shiftX;
      this.shiftY = shiftY;
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
      this.bitmap = bitmap;
      this.rectWidth = rectWidth;
      this.rectHeight = rectHeight;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CollageViewModel) {
            CollageViewModel model = (CollageViewModel)other;
            // Floats are compared with Float.compare, so NaN matches NaN and 0.0f differs from
            // -0.0f. The bitmap is compared with Intrinsics.areEqual, which is null-safe and
            // otherwise delegates to Bitmap.equals.
            if (Float.compare(this.translateX, model.translateX) != 0 || Float.compare(this.translateY, model.translateY) != 0 || Float.compare(this.scale, model.scale) != 0 || Float.compare(this.scaleFactor, model.scaleFactor) != 0 || Float.compare(this.rotate, model.rotate) != 0 || Float.compare(this.shiftX, model.shiftX) != 0 || Float.compare(this.shiftY, model.shiftY) != 0 || this.left != model.left || this.top != model.top || this.width != model.width || this.height != model.height || !Intrinsics.areEqual(this.bitmap, model.bitmap) || Float.compare(this.rectWidth, model.rectWidth) != 0 || Float.compare(this.rectHeight, model.rectHeight) != 0) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds the eleven fields before the bitmap with multiplier 31. It ends with one extra *31,
      // so the bitmap's hash is added as the next term.
      int result = ((((((((((Float.hashCode(this.translateX) * 31 + Float.hashCode(this.translateY)) * 31 + Float.hashCode(this.scale)) * 31 + Float.hashCode(this.scaleFactor)) * 31 + Float.hashCode(this.rotate)) * 31 + Float.hashCode(this.shiftX)) * 31 + Float.hashCode(this.shiftY)) * 31 + Integer.hashCode(this.left)) * 31 + Integer.hashCode(this.top)) * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31;
      Bitmap bitmap = this.bitmap;
      int bitmapHash;
      // A null bitmap contributes 0, so hashing never throws on it and equal objects still hash
      // alike.
      if (bitmap != null) {
         bitmapHash = bitmap.hashCode();
      } else {
         bitmapHash = 0;
      }

      // Finishes the fold with rectWidth and rectHeight, keeping the same field order as equals.
      return ((result + bitmapHash) * 31 + Float.hashCode(this.rectWidth)) * 31 + Float.hashCode(this.rectHeight);
   }

   @Override
   public String toString() {
      // Lists every field in declaration order; a null bitmap is appended as "null".
      StringBuilder builder = g.d.b.a.a.a("CollageViewModel(translateX=");
      builder.append(this.translateX);
      builder.append(", translateY=");
      builder.append(this.translateY);
      builder.append(", scale=");
      builder.append(this.scale);
      builder.append(", scaleFactor=");
      builder.append(this.scaleFactor);
      builder.append(", rotate=");
      builder.append(this.rotate);
      builder.append(", shiftX=");
      builder.append(this.shiftX);
      builder.append(", shiftY=");
      builder.append(this.shiftY);
      builder.append(", left=");
      builder.append(this.left);
      builder.append(", top=");
      builder.append(this.top);
      builder.append(", width=");
      builder.append(this.width);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(", bitmap=");
      builder.append(this.bitmap);
      builder.append(", rectWidth=");
      builder.append(this.rectWidth);
      builder.append(", rectHeight=");
      builder.append(this.rectHeight);
      builder.append(")");
      return builder.toString();
   }
}
