/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to l0 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.l0;

import java.io.IOException;

public final class L0Encoder implements g.k.c.o.d {
    public static final L0Encoder INSTANCE = new L0Encoder();

    public L0Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        l0 data = (l0) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
