/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to l4 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.l4;

import java.io.IOException;

public final class L4Encoder implements g.k.c.o.d {
    public static final L4Encoder INSTANCE = new L4Encoder();

    public L4Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        l4 data = (l4) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
