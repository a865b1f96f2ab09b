/*
 * Holds tabular results as column names plus an array of cursor windows, with a status code and a
 * metadata bundle, and can be sent through a Parcel. Releasing the windows goes through close,
 * which holds the instance lock so they are closed once. writeToParcel writes the fields under
 * numbered ids and can then close the holder, and finalize closes any holder still open when it is
 * collected.
 */
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepName;

import g.k.a.e.e.o.b;

import h.b.k.p_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;

@KeepName
public final class DataHolder extends g.k.a.e.e.p.q.a implements Closeable {
    @RecentlyNonNull
    public static final Parcelable.Creator<DataHolder> CREATOR = new b();
    /**
     * Read and written only under the instance lock in close and isClosed, and never set back to
     * false.
     */
    public boolean closed = false;
    public final String[] columnNames;
    public Bundle extras;
    public final int statusCode;
    public final int versionCode;
    public final CursorWindow[] windows;
    public final Bundle metadata;
    /**
     * Finalize releases an open holder only while this is true.
     */
    public boolean leakWarning = true;
    public int[] windowStartOffsets;

    static {
        new g.k.a.e.e.o.a(new String[0]);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // A holder with no windows, or one already closed, is left alone.
            if (this.leakWarning && this.windows.length > 0 && !this.isClosed()) {
                close();
                // The warning text is built but not emitted anywhere.
                String toString = toString();
                StringBuilder sb = new StringBuilder(178 + String.valueOf(toString).length());
                sb.append("Internal data leak within a DataBuffer object detected!  Be sure to explicitly call release() on all DataBuffer extending objects when you are done with them. (internal object: ");
                sb.append(toString);
                sb.append(")");
                sb.toString();
            }
        } finally {
            // Runs in finally, so the superclass finalizer still runs if close or the string
            // building throws.
            super.finalize();
        }
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, @RecentlyNonNull int flags) {
        int header = p_2.j.a(parcel);
        String[] columns = this.columnNames;
        // A null column array leaves id 1 out of the parcel entirely.
        if (columns != null) {
            int columnsHeader = p_2.j.p(parcel, 1);
            parcel.writeStringArray(columns);
            p_2.j.q(parcel, columnsHeader);
        }
        // Each field has a fixed id (windows 2, status 3, metadata 4, version 1000), so reading
        // back depends on these exact numbers.
        p_2.j.a(parcel, 2, this.windows, flags, false);
        p_2.j.a(parcel, 3, this.statusCode);
        p_2.j.a(parcel, 4, this.metadata, false);
        p_2.j.a(parcel, 1000, this.versionCode);
        p_2.j.q(parcel, header);
        // Flag 1 asks for the resources to be released once written.
        if ((flags & 1) != 0) {
            this.close();
        }
    }

    /**
     * Arrays are stored as given; windows must not be null, because close and finalize read its
     * length.
     */
    public DataHolder(int versionCode, String[] columnNames, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.versionCode = versionCode;
        this.columnNames = columnNames;
        this.windows = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    @Override
    public final void close() {
        Object object = this;
        synchronized (object) {
            // A second call finds closed already true and closes nothing.
            if (!this.closed) {
                this.closed = true;
                int index = 0;
                while (true) {
                    if (index >= this.windows.length) {
                        break;
                    }
                    this.windows[index].close();
                    ++index;
                }
            }
            return;
        }
    }

    @RecentlyNonNull
    public final boolean isClosed() {
        Object object = this;
        synchronized (object) {
            return this.closed;
        }
    }

    public static class Builder {
        public Builder(String[] names, String name, g.k.a.e.e.o.a base) {
            p_2.j.c(names);
            new ArrayList();
            new HashMap();
        }
    }
}
