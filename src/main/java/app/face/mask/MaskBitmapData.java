/*
 * Holds a per-pixel label array for a segmented image and builds alpha-only masks from it. A
 * caller passes region indices. These are remapped to labels, and each pixel whose low byte
 * matches a label becomes opaque (255) while every other pixel becomes transparent (0). The mask
 * is then returned at width by height, or rescaled to a requested size.
 */
package app.face.mask;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class MaskBitmapData implements MaskResult {
    public final int[] data;
    public final int height;
    public final int pixelFormat;
    public final int rowStride;
    public final int width;

    /**
     * data is read from index 0 as width*height labels in row order, so it must hold at least that
     * many entries.
     */
    public MaskBitmapData(int[] data, int width, int height, int pixelFormat, int rowStride) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
        this.width = width;
        this.height = height;
        this.pixelFormat = pixelFormat;
        this.rowStride = rowStride;
    }

    /** pixelFormat and rowStride hold the size of the picture the mask was computed from. */
    public Bitmap createMaskBitmap(Integer[] channels) {
        return createMaskBitmap(channels, this.pixelFormat, this.rowStride);
    }

    /**
     * Passing 0 for both target sizes keeps the mask at width by height.
     */
    public Bitmap createMaskBitmap(Integer[] channels, int targetWidth, int targetHeight) {
        List allowedMasks;
        Intrinsics.checkParameterIsNotNull(channels, "channels");
        List<Integer> destination = new ArrayList<>(channels.length);
        // Example: channels {2, 5} become the label list [3, 5].
        for (int item : channels) {
            int channel;
            // Labels 2 and 3 are swapped; all other values pass through unchanged.
            switch (item) {
                case 0:
                    channel = 0;
                    break;
                case 1:
                    channel = 1;
                    break;
                case 2:
                    channel = 3;
                    break;
                case 3:
                    channel = 2;
                    break;
                case 4:
                    channel = 4;
                    break;
                case 5:
                    channel = 5;
                    break;
                default:
                    channel = item;
            }
            destination.add(channel);
        }
        allowedMasks = (List) destination;

        // One byte per pixel matches ALPHA_8; for example, a 4 by 3 mask needs 12 bytes.
        byte[] editedData = new byte[(this.width * this.height)];
        int c = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                // Only the low 8 bits of a label are compared, so a stored 258 counts as 2;
                // contains matches on boxed Integer equality.
                editedData[c] = (byte) (allowedMasks.contains(this.data[c] & 255) ? 255 : 0);
                c++;
            }
        }

        Bitmap maskBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ALPHA_8);
        // rewind sets the position to zero so the copy reads from the first byte; the buffer must
        // supply a byte for every pixel in the bitmap.
        maskBitmap.copyPixelsFromBuffer(((Buffer) ByteBuffer.wrap(editedData)).rewind());

        Bitmap maskBitmap2;
        // If only one size is zero, scaling is still attempted, and Bitmap creation rejects a zero
        // dimension.
        if (targetWidth == 0 && targetHeight == 0) {
            maskBitmap2 = maskBitmap;
            Intrinsics.checkExpressionValueIsNotNull(maskBitmap2, "maskBitmap");
        } else {
            // With filtering off, scaling picks nearest pixels, so the mask keeps only the values
            // 0 and 255.
            maskBitmap2 = Bitmap.createScaledBitmap(maskBitmap, targetWidth, targetHeight, false);
            Intrinsics.checkExpressionValueIsNotNull(maskBitmap2, "Bitmap.createScaledBitma\u2026wWidth, newHeight, false)");
        }
        return maskBitmap2;
    }
}
