/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to u5 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.u5;

import java.io.IOException;

public final class U5Encoder implements g.k.c.o.d {
    public static final U5Encoder INSTANCE = new U5Encoder();

    public U5Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        u5 data = (u5) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
