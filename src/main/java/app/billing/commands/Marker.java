package app.billing.commands;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bitmap manager: saves bitmaps to the device gallery or to a directory.
 */
public interface Marker {
    void saveBitmap(Bitmap bitmap, String fileName, BitmapSaveParams params, Function1<? super Uri, Unit> callback);
}
