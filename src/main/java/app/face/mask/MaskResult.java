package app.face.mask;

import android.graphics.Bitmap;

/**
 * Marker type for segmentation output; MaskBitmapData implements it.
 */
public interface MaskResult {
    /** The mask of the given channels, at the size of the picture it was computed from. */
    Bitmap createMaskBitmap(Integer[] channels);

    Bitmap createMaskBitmap(Integer[] channels, int targetWidth, int targetHeight);
}
