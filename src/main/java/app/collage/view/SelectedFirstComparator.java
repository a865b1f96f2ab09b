/*
 * Casts both items to CollageImageView, so any other type throws ClassCastException. It passes
 * their two isEmptyImage flags to f.a for the comparison.
 */
package app.collage.view;

import java.util.Comparator;

import g.k.a.e.e.s.f;

public final class SelectedFirstComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      Boolean firstEmpty = ((CollageImageView)first).isEmptyImage();
      Boolean secondEmpty = ((CollageImageView)second).isEmptyImage();
      return f.a(firstEmpty, secondEmpty);
   }
}
