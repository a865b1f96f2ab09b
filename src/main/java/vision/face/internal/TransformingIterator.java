package vision.face.internal;

import vision.face.internal.x;

import java.util.Iterator;
import java.util.Map;

/**
 * An iterator over a backing iterator of map entries that yields the entry values.
 */
public abstract class TransformingIterator<F, T> implements Iterator<T> {
  public final Iterator<? extends F> delegate;

  public TransformingIterator(Iterator<? extends F> delegate) {
    // Rejects a null delegate here, so hasNext, next and remove never need a null check.
    if (delegate == null) {
      throw new NullPointerException();
    }
    this.delegate = delegate;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final T next() {
    F from = delegate.next();
    // only the value-iterating subclass is expected here
    x self = (x) this;
    // Every element must be a Map.Entry, or this cast throws ClassCastException.
    return (T) ((Map.Entry) from).getValue();
  }

  @Override
  public final void remove() {
    // Removes from the backing iterator's source.
    delegate.remove();
  }
}
