/*
 * Turns an InputImage into one ByteBuffer of luma bytes followed by interleaved chroma bytes,
 * choosing the conversion from the image's format code. Format -1 marks a bitmap-backed image
 * whose ARGB pixels are converted arithmetically; format 17 passes the stored buffer through,
 * copying it only when a heap array is needed; format 842094169 reorders two separate chroma
 * planes into alternating bytes; codes no branch handles raise a VisionException with code 13. The
 * useHeapBuffer flag picks heap or direct allocation for newly built buffers, and copyPlane
 * gathers a strided plane into a packed array.
 */
package vision.image.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

import support.app.check.Guard;
import vision.common.VisionException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import vision.image.InputImage;

/**
 *将{@link InputImage}转换为特征检测器可以使用的ByteBuffer。
 */
public class ImageConverter {

    public static final ImageConverter INSTANCE = new ImageConverter();

    public ByteBuffer toByteBuffer(@RecentlyNonNull InputImage inputImage, boolean useHeapBuffer) throws VisionException {
        ByteBuffer byteBuffer;
        ByteBuffer byteBuffer2;
        int format = inputImage.format;
        // The nested checks reach the bitmap conversion at the end only when the format is -1.
        if (format != -1) {
            if (format != 17) {
                if (format == 35) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Guard.INSTANCE.checkNotNull((Object) null);
                    Image.Plane[] planeArr = null;
                    int width = inputImage.width;
                    int height = inputImage.height;
                    int lumaSize = width * height;
                    int quarterSize = lumaSize / 4;
                    byte[] bArr = new byte[(quarterSize + quarterSize) + lumaSize];
                    ByteBuffer byteBuffer3 = planeArr[1].getBuffer();
                    ByteBuffer byteBuffer4 = planeArr[2].getBuffer();
                    int position = byteBuffer4.position();
                    int limit = byteBuffer3.limit();
                    ((Buffer) byteBuffer4).position(position + 1);
                    ((Buffer) byteBuffer3).limit(limit - 1);
                    // The V and U planes overlap when the chroma data is already interleaved as VU.
                    boolean isInterleavedVu = byteBuffer4.remaining() == (lumaSize + lumaSize) / 4 + (-2) && byteBuffer4.compareTo(byteBuffer3) == 0;
                    ((Buffer) byteBuffer4).position(position);
                    ((Buffer) byteBuffer3).limit(limit);
                    if (isInterleavedVu) {
                        planeArr[0].getBuffer().get(bArr, 0, lumaSize);
                        ByteBuffer byteBuffer5 = planeArr[1].getBuffer();
                        planeArr[2].getBuffer().get(bArr, lumaSize, 1);
                        byteBuffer5.get(bArr, lumaSize + 1, ((lumaSize + lumaSize) / 4) - 1);
                    } else {
                        copyPlane(planeArr[0], inputImage.width, inputImage.height, bArr, 0, 1);
                        copyPlane(planeArr[1], inputImage.width, inputImage.height, bArr, lumaSize + 1, 2);
                        copyPlane(planeArr[2], inputImage.width, inputImage.height, bArr, lumaSize, 2);
                    }
                    return ByteBuffer.wrap(bArr);
                }
                // Reached for any format other than -1, 17 and 35; only 842094169 continues,
                // everything else fails with code 13.
                if (format != 842094169) {
                    throw new VisionException("Unsupported image format", 13);
                }
                ByteBuffer byteBuffer6 = inputImage.byteBuffer;
                Guard.INSTANCE.checkNotNull(byteBuffer6);
                ByteBuffer byteBuffer7 = byteBuffer6;
                ((Buffer) byteBuffer7).rewind();
                int limit2 = byteBuffer7.limit();
                // Treats the buffer as a luma block of four parts plus two chroma planes of one
                // part each, so limit / 6 is one chroma plane's size; a limit of 24 gives 4 chroma
                // bytes per plane and 16 luma bytes, and integer division drops any remainder.
                int quarterSize = limit2 / 6;
                if (useHeapBuffer) {
                    byteBuffer2 = ByteBuffer.allocate(limit2);
                } else {
                    byteBuffer2 = ByteBuffer.allocateDirect(limit2);
                }
                // Copy the Y plane, then interleave the V and U planes.
                int index = 0;
                int lumaSize;
                // Copies the first quarterSize * 4 bytes unchanged with absolute get and put;
                // lumaSize holds the luma length once the loop ends.
                while (true) {
                    lumaSize = quarterSize * 4;
                    if (index >= lumaSize) {
                        break;
                    }
                    byteBuffer2.put(index, byteBuffer7.get(index));
                    index++;
                }
                // Even output offsets read the first chroma plane at lumaSize + i / 2 and odd ones
                // the second at lumaSize + quarterSize + i / 2; with quarterSize 4 and lumaSize
                // 16, output bytes 16, 17, 18, 19 come from input bytes 16, 20, 17, 21.
                for (int i = 0; i < quarterSize + quarterSize; i++) {
                    byteBuffer2.put(lumaSize + i, byteBuffer7.get((i / 2) + ((i % 2) * quarterSize) + lumaSize));
                }
                return byteBuffer2;
            }
            // The stored buffer is returned as is unless a heap buffer is wanted and it has no
            // accessible backing array.
            if (useHeapBuffer) {
                ByteBuffer byteBuffer8 = inputImage.byteBuffer;
                Guard.INSTANCE.checkNotNull(byteBuffer8);
                ByteBuffer byteBuffer9 = byteBuffer8;
                if (byteBuffer9.hasArray()) {
                    byteBuffer = byteBuffer9;
                } else {
                    ((Buffer) byteBuffer9).rewind();
                    // Copies from position 0 up to the limit into a fresh array, which leaves the
                    // source buffer's position at its limit while the wrapper starts at 0.
                    byte[] bArr2 = new byte[byteBuffer9.limit()];
                    byteBuffer9.get(bArr2);
                    byteBuffer = ByteBuffer.wrap(bArr2);
                }
            } else {
                ByteBuffer byteBuffer10 = inputImage.byteBuffer;
                Guard.INSTANCE.checkNotNull(byteBuffer10);
                // The direct path does not check hasArray, so a heap-backed source is returned
                // unchanged as well.
                byteBuffer = byteBuffer10;
            }
            return byteBuffer;
        }
        Bitmap bitmap = inputImage.bitmap;
        Guard.INSTANCE.checkNotNull(bitmap);
        Bitmap bitmap2 = bitmap;
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        int pixelCount = width * height;
        int[] iArr = new int[pixelCount];
        // Pixels come back as packed ARGB ints in row order, with a stride equal to the width so
        // the array is dense.
        bitmap2.getPixels(iArr, 0, width, 0, 0, width, height);
        // Chroma samples per plane, rounding odd sizes up: a 3 by 3 bitmap gives 2 * 2 = 4, so the
        // buffer holds 9 luma bytes plus 8 chroma bytes, 17 in all.
        int ceil = ((int) Math.ceil(height / 2.0d)) * ((int) Math.ceil(width / 2.0d));
        ByteBuffer nv21Buffer;
        if (useHeapBuffer) {
            nv21Buffer = ByteBuffer.allocate(ceil + ceil + pixelCount);
        } else {
            nv21Buffer = ByteBuffer.allocateDirect(ceil + ceil + pixelCount);
        }
        int pixelIndex = 0;
        int uvIndex = pixelCount;
        int yIndex = 0;
        // RGB to NV21: full-resolution Y plane, then VU pairs for every second pixel of every second row.
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                // The shifts and masks drop the alpha byte.
                int red = (iArr[pixelIndex] >> 16) & 255;
                int green = (iArr[pixelIndex] >> 8) & 255;
                int blue = iArr[pixelIndex] & 255;
                // Chroma uses weights scaled by 256 around an offset of 128; for gray with equal
                // channels the weights sum to zero, so both u and v come out at exactly 128.
                int u = ((((blue * 112) + (((-38) * red) - (green * 74))) + 128) >> 8) + 128;
                int v = (((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8) + 128;
                int nextYIndex = yIndex + 1;
                // Luma uses weights scaled by 256 with 128 added for rounding; white gives (220 *
                // 255 + 128) >> 8 = 219, plus 16 = 235.
                nv21Buffer.put(yIndex, (byte) Math.min(255, ((((blue * 25) + ((green * 129) + (red * 66))) + 128) >> 8) + 16));
                // Sampled rows are even, so each starts at an even pixelIndex and pixelIndex % 2
                // equals column % 2; with width 3 this samples columns 0 and 2, matching the
                // rounded-up size.
                if (row % 2 == 0 && pixelIndex % 2 == 0) {
                    int nextUvIndex = uvIndex + 1;
                    // V is stored before U for each sample, and uvIndex then moves on by two.
                    nv21Buffer.put(uvIndex, (byte) Math.min(255, v));
                    uvIndex = nextUvIndex + 1;
                    nv21Buffer.put(nextUvIndex, (byte) Math.min(255, u));
                }
                pixelIndex++;
                yIndex = nextYIndex;
            }
        }
        return nv21Buffer;
    }

    /**
     * Copies one strided plane into bArr, writing bytes pixelStep apart starting at offset, so a
     * step of 2 lets two chroma planes fill alternate bytes.
     */
    @TargetApi(19)
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] bArr, int offset, int pixelStep) {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        int limit = buffer.limit();
        // Rows are the limit divided by the row stride, rounded up because the last row may be
        // shorter than a full stride; a limit of 7 with stride 4 gives 2 rows.
        int rowCount = ((plane.getRowStride() + limit) - 1) / plane.getRowStride();
        // An empty buffer gives zero rows, and returning here avoids dividing by zero in the
        // column count.
        if (rowCount == 0) {
            return;
        }
        // Scales the width by the plane's vertical subsampling: 2 rows for height 4 gives width /
        // 2 columns.
        int columnCount = width / (height / rowCount);
        int rowStart = 0;
        for (int row = 0; row < rowCount; row++) {
            int index = rowStart;
            for (int column = 0; column < columnCount; column++) {
                bArr[offset] = buffer.get(index);
                offset += pixelStep;
                // Samples in a row are pixelStride apart in the source, and each row starts
                // rowStride after the previous one.
                index += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
