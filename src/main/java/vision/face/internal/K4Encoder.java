/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to k4 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.k4;

import java.io.IOException;

public final class K4Encoder implements g.k.c.o.d {
    public static final K4Encoder INSTANCE = new K4Encoder();

    public K4Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        k4 data = (k4) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
