/*
 * Fixed v list over an Object array in which only the first length slots count. EMPTY shares one
 * zero-length array. get, size, x and a all use length, not the array's own length.
 */
package vision.face.internal;

import vision.face.internal.v;

public final class ImmutableObjectList<E> extends v<E> {
  public static final v<Object> EMPTY = new ImmutableObjectList<Object>(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int length;

  public ImmutableObjectList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final int a(Object[] dst, int size) {
    // Copies the first length elements into dst from offset 0, ignoring size; dst needs room for
    // length elements.
    System.arraycopy(elements, 0, dst, 0, length);
    return length;
  }

  @Override
  public final int b() {
    return 0;
  }

  @Override
  public final Object[] t() {
    return elements;
  }

  @Override
  public final int x() {
    return length;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final E get(int index) {
    // Checks index against length through g.k.a.e.e.s.f.c, so array slots past length are never
    // returned.
    g.k.a.e.e.s.f.c(index, length, "index");
    return (E) elements[index];
  }

  @Override
  public final int size() {
    return length;
  }
}
