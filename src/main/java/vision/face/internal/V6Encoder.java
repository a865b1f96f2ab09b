/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to v6 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.v6;

import java.io.IOException;

public final class V6Encoder implements g.k.c.o.d {
    public static final V6Encoder INSTANCE = new V6Encoder();

    public V6Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        v6 data = (v6) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
