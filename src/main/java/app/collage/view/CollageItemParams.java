/*
 * Immutable value that holds a collage cell's left, top, width and height as floats, with
 * value-based equality, hashing and a readable toString.
 */
package app.collage.view;

public final class CollageItemParams {
   public final float left;
   public final float top;
   public final float width;
   public final float height;

   public CollageItemParams(float left, float top, float width, float height) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CollageItemParams) {
            CollageItemParams params = (CollageItemParams)other;
            // Uses Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f,
            // which matches Float.hashCode in hashCode.
            if (Float.compare(this.left, params.left) != 0 || Float.compare(this.top, params.top) != 0 || Float.compare(this.width, params.width) != 0 || Float.compare(this.height, params.height) != 0) {
               return false;
            }
         } else {
            return false;
         }
      }

      // Reached for the same instance or for a CollageItemParams whose four fields all compare
      // equal.
      return true;
   }

   @Override
   public int hashCode() {
      // Folds the four fields with multiplier 31 in declaration order, so objects that are equal
      // under equals always get the same hash.
      return ((Float.hashCode(this.left) * 31 + Float.hashCode(this.top)) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.height);
   }

   @Override
   public String toString() {
      StringBuilder builder = g.d.b.a.a.a("CollageItemParams(left=");
      builder.append(this.left);
      builder.append(", top=");
      builder.append(this.top);
      builder.append(", width=");
      builder.append(this.width);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(")");
      return builder.toString();
   }
}
