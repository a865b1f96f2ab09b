package app.photo.storage;

import android.content.Context;

import e.b0.c.i_2;

import app.billing.commands.Marker;

public final class EditorFileManagerFactory {

    public final Context context;

    public final Marker bitmapManager;

    /**
     * Each call returns a new BitmapFileManager for directoryPath, sharing this factory's context
     * and bitmapManager.
     */
    public final BitmapFileManager createFileManager(String directoryPath) {
        i_2.c(directoryPath, "directoryPath");
        return new BitmapFileManager(this.context, this.bitmapManager, directoryPath);
    }

    public EditorFileManagerFactory(Context context, Marker bitmapManager) {
        i_2.c(context, "context");
        i_2.c(bitmapManager, "bitmapManager");
        this.context = context;
        this.bitmapManager = bitmapManager;
    }
}
