package app.billing.commands;

import android.graphics.Bitmap;

/**
 * Interface of storage helper to save and load bitmaps.
 */
public interface BitmapStore {

    /**
     * Save bitmap to storage.
     *
     * @param key key to store and access bitmap
     * @param bitmap bitmap to save
     */
    void storeBitmap(String key, Bitmap bitmap);

    /**
     * Load bitmap from storage
     *
     * @param key key to access bitmap
     * @return bitmap
     */
    Bitmap loadBitmap(String key);

    /**
     * Encodes bitmap.
     *
     * @param bitmap bitmap
     * @return encoded bitmap
     */
    String encodeBitmap(Bitmap bitmap);
}
