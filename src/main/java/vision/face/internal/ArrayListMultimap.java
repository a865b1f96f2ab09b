package vision.face.internal;

import vision.face.internal.o_2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Multimap that keeps the values of each key in an {@link ArrayList}.
 */
public final class ArrayListMultimap<K, V> extends AbstractListMultimap {

  public ArrayListMultimap() {
    super(new o_2<>());
  }

  @Override
  public final Collection c() {
    // Each new key's value list starts with room for three values.
    return new ArrayList<>(3);
  }
}
