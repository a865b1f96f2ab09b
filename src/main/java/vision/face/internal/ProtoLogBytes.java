/*
 * Wraps an s5 event and encodes it as UTF-8 bytes. toBytes turns the event into a t5 record,
 * configures a g.k.c.o.i.e_2 through h4.a, sets its d flag, and encodes the record to a String
 * with g.k.c.o.i.d.
 */
package vision.face.internal;

import vision.face.internal.h4;
import vision.face.internal.o7;
import vision.face.internal.s5;
import vision.face.internal.t5;

import java.io.UnsupportedEncodingException;

public final class ProtoLogBytes {
    public final s5 event;

    public ProtoLogBytes(s5 event) {
        this.event = event;
    }

    public final byte[] toBytes() {
        try {
            o7.a();
            t5 record = event.a();
            g.k.c.o.i.e_2 config = new g.k.c.o.i.e_2();
            h4.a.a(config);
            config.d = true;
            return new g.k.c.o.i.d(config).a(record).getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this catch only rewraps the checked
            // exception.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
