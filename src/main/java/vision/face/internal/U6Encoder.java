/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to u6 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.u6;

import java.io.IOException;

public final class U6Encoder implements g.k.c.o.d {
    public static final U6Encoder INSTANCE = new U6Encoder();

    public U6Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        u6 data = (u6) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
