/*
 * Makes a BitmapFileManager for a given directory path. Every call returns a new manager that
 * shares the one context and Marker held here, and only the path is checked for null.
 */
package app.photo.storage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.billing.commands.Marker;

public final class EditorFileManagerFactory {

    public final Context context;

    public final Marker bitmapManager;

    public final BitmapFileManager createFileManager(String directoryPath) {
        Intrinsics.checkNotNullParameter(directoryPath, "directoryPath");
        return new BitmapFileManager(this.context, this.bitmapManager, directoryPath);
    }

    public EditorFileManagerFactory(Context context, Marker bitmapManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapManager, "bitmapManager");
        this.context = context;
        this.bitmapManager = bitmapManager;
    }
}
