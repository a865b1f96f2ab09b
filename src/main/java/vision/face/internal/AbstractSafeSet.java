/*
 * AbstractSet base whose removeAll delegates to g.k.a.e.e.s.f.a. Its retainAll throws
 * NullPointerException on a null collection before deferring to AbstractSet.
 */
package vision.face.internal;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class AbstractSafeSet<E> extends AbstractSet<E> {

  @Override
  public boolean removeAll(Collection<?> collection) {
    return g.k.a.e.e.s.f.a(this, collection);
  }

  @Override
  public boolean retainAll(Collection<?> collection) {
    if (collection == null) {
      throw new NullPointerException();
    }
    return super.retainAll(collection);
  }
}
