/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to j0 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.j0;

import java.io.IOException;

public final class J0Encoder implements g.k.c.o.d {
    public static final J0Encoder INSTANCE = new J0Encoder();

    public J0Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        j0 data = (j0) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
