package app.billing.commands;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bitmap manager: loads bitmaps (resized or flipped as params say) and saves them to the device
 * gallery or to a directory. Load callbacks get null on failure.
 */
public interface Marker {
    void loadBitmap(String path, BitmapPostProcessingParams params, Bitmap.Config config, Function1<? super Bitmap, Unit> callback);

    void loadBitmap(int drawableResId, BitmapPostProcessingParams params, Bitmap.Config config, Function1<? super Bitmap, Unit> callback);

    void saveBitmap(Bitmap bitmap, String fileName, BitmapSaveParams params, Function1<? super Uri, Unit> callback);
}
