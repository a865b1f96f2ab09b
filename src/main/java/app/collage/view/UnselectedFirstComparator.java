package app.collage.view;

import java.util.Comparator;

import g.k.a.e.e.s.f;

/**
 * Passes the negated isEmptyImage flags, meaning whether each image is filled, to f.a. Both items
 * must be CollageImageView, or the cast throws.
 */
public final class UnselectedFirstComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      Boolean firstFilled = !((CollageImageView)first).isEmptyImage();
      Boolean secondFilled = !((CollageImageView)second).isEmptyImage();
      return f.a(firstFilled, secondFilled);
   }
}
