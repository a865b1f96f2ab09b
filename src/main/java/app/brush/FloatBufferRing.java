/*
 * Holds a fixed number of direct, native-order float buffers and hands them out in turn, cycling
 * back to the first.
 */
package app.brush;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class FloatBufferRing {

  public final int bufferCount;
  public final ArrayList<FloatBuffer> floatBuffers = new ArrayList<>();
  public int currentBufferIndex;

  public FloatBufferRing(int size, int length) {
    this.bufferCount = size;
    for (int j = 0; j < bufferCount; j++) {
      // Four bytes per float, so each buffer holds length floats.
      final ByteBuffer bb = ByteBuffer.allocateDirect(length * 4);
      bb.order(ByteOrder.nativeOrder());
      final FloatBuffer fb = bb.asFloatBuffer();
      floatBuffers.add(fb);
    }
  }

  public final FloatBuffer getCurrentBuffer() {
    return floatBuffers.get(currentBufferIndex);
  }

  public final void advance() {
    // With three buffers, index 2 advances to 0.
    currentBufferIndex = (currentBufferIndex + 1) % bufferCount;
  }
}
