/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to m4 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.m4;

import java.io.IOException;

public final class M4Encoder implements g.k.c.o.d {
    public static final M4Encoder INSTANCE = new M4Encoder();

    public M4Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        m4 data = (m4) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
