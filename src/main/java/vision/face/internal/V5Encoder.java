/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to v5 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.v5;

import java.io.IOException;

public final class V5Encoder implements g.k.c.o.d {
    public static final V5Encoder INSTANCE = new V5Encoder();

    public V5Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        v5 data = (v5) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
