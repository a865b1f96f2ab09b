/*
 * Implements the list form of the b-backed multimap. It forwards the two-argument a to the
 * three-argument a with the collection cast to List and null as the last argument.
 */
package vision.face.internal;

import vision.face.internal.b;
import vision.face.internal.w;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AbstractListMultimap extends b implements w {
  public AbstractListMultimap(Map map) {
    super(map);
  }

  @Override
  public final Collection a(Object key, Collection collection) {
    // A stored collection that is not a List fails this cast with ClassCastException.
    return a(key, (List) collection, null);
  }
}
