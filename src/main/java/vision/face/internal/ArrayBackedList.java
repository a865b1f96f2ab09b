/*
 * k_2 subclass over an o_2. a(index) reads element index straight from that o_2's c array.
 */
package vision.face.internal;

import vision.face.internal.k_2;
import vision.face.internal.o_2;

public final class ArrayBackedList extends k_2 {
  public final o_2 values;

  public ArrayBackedList(o_2 values) {
    super(values);
    this.values = values;
  }

  @Override
  public final Object a(int index) {
    return values.c[index];
  }
}
