/*
 * Shared INSTANCE of a g.k.c.o.d encoder; a casts its value to i0 and its target to g.k.c.o.e_2.
 */
package vision.face.internal;

import vision.face.internal.i0;

import java.io.IOException;

public final class I0Encoder implements g.k.c.o.d {
    public static final I0Encoder INSTANCE = new I0Encoder();

    public I0Encoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        i0 data = (i0) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        throw null;
    }
}
