/*
 * Base for c0 multimaps that build their keySet and asMap views on the first call and cache them
 * in transient fields. Both views wrap the backing map c of b, so each subclass must extend b or
 * the casts below throw. equals, hashCode and toString all go through asMap, so two multimaps
 * count as equal when their map views are equal.
 */
package vision.face.internal;

import vision.face.internal.b;
import vision.face.internal.c0;
import vision.face.internal.u7;
import vision.face.internal.w7;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V> implements c0<K, V> {
  public transient Set<K> keySet;
  public transient Map<K, Collection<V>> asMap;

  public final Set<K> keySet() {
    Set<K> result = keySet;
    if (result == null) {
      b multimap = (b) this;
      return keySet = new w7(multimap, multimap.c);
    }
    return result;
  }

  public final Map<K, Collection<V>> asMap() {
    Map<K, Collection<V>> result = asMap;
    if (result == null) {
      b multimap = (b) this;
      return asMap = new u7(multimap, multimap.c);
    }
    return result;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof c0) {
      // Another c0 that does not extend AbstractMultimap fails this cast with ClassCastException.
      return this.asMap().equals(((AbstractMultimap) object).asMap());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return asMap().hashCode();
  }

  @Override
  public final String toString() {
    // Expects asMap to have returned a u7 and prints that view's c.
    return ((u7) asMap()).c.toString();
  }
}
