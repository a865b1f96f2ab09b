/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to w5 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.w5;

import java.io.IOException;

public final class W5Encoder implements g.k.c.o.d {
    public static final W5Encoder INSTANCE = new W5Encoder();

    public W5Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        w5 data = (w5) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
