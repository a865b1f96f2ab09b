/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to z6 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.z6;

import java.io.IOException;

public final class Z6Encoder implements g.k.c.o.d {
    public static final Z6Encoder INSTANCE = new Z6Encoder();

    public Z6Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        z6 data = (z6) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
