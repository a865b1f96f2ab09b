package vision.face.internal;

import java.util.Iterator;

/**
 * An iterator that does not support {@link #remove}.
 */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {

  /**
   * Final, so subclasses cannot turn removal back on.
   */
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
