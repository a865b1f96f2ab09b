/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to x5 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.x5;

import java.io.IOException;

public final class X5Encoder implements g.k.c.o.d {
    public static final X5Encoder INSTANCE = new X5Encoder();

    public X5Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        x5 data = (x5) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
