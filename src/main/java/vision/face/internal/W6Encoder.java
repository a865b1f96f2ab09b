/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to w6 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.w6;

import java.io.IOException;

public final class W6Encoder implements g.k.c.o.d {
    public static final W6Encoder INSTANCE = new W6Encoder();

    public W6Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        w6 data = (w6) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
