package app.face.mask;

/**
 * Marker type for segmentation output; MaskBitmapData implements it.
 */
public interface MaskResult {
}
