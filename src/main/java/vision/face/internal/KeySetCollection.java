/*
 * Collection that also returns its distinct elements as a Set through elementSet.
 */
package vision.face.internal;

import java.util.Collection;
import java.util.Set;

public interface KeySetCollection<E> extends Collection<E> {
  Set<E> elementSet();
}
