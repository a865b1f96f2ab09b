/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to j4 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.j4;

import java.io.IOException;

public final class J4Encoder implements g.k.c.o.d {
    public static final J4Encoder INSTANCE = new J4Encoder();

    public J4Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        j4 data = (j4) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
