/*
 * Holds the border settings in fields filled by the setters, and runs two per-pixel passes over
 * RenderScript allocations on the CPU. Each pass copies its allocations out through ARGB_8888
 * bitmaps, works on int arrays of packed ARGB pixels, and copies the result back into the output
 * allocation. execute takes its photo from the allocation last given to setAllocation and its
 * border from the colour or the background. The getters report the sizes held in those fields.
 */
package app.photo.script;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.Short4;

/**
 * The border kernel, per pixel in Java, in two passes. prepare draws the photo (the allocation set)
 * into an allocation of its own size, scaled by scaleX/scaleY and turned by rotate degrees about its
 * centre, moved by the shift. execute fills a canvas of width x height: the prepared photo in its
 * box (left top centerX, centerY; photoWidth x photoHeight) over the border, which is the colour for
 * a COLOR border (type 0) and else the background allocation (texture or photo, maskWidth x
 * maskHeight) placed at the offsets and moved by the shift.
 */
public final class BorderScript {
    /**
     * The photo execute draws in its box; it is read in full on each execute call.
     */
    private Allocation allocation;
    /**
     * setTexture and setPhoto both write this field, so the later of the two calls wins; execute
     * reads it only when borderType is not 0.
     */
    private Allocation background;
    /**
     * Packed by execute with w as alpha and x, y, z as red, green and blue.
     */
    private Short4 color = new Short4();
    private short borderType;
    private long width;
    private long height;
    private long photoWidth;
    private long photoHeight;
    private float centerX;
    private float centerY;
    private float halfWidth;
    private float halfHeight;
    private float rotate;
    private float shiftX;
    private float shiftY;
    /**
     * Both scales start at 1, so prepare leaves the size unchanged unless a scale is set.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int offsetX;
    private int offsetY;
    private int maskWidth;
    private int maskHeight;

    public BorderScript(RenderScript renderScript) {
    }

    public void setAllocation(Allocation allocation) {
        this.allocation = allocation;
    }

    public void setColor(Short4 color) {
        this.color = color;
    }

    public void setTexture(Allocation texture) {
        this.background = texture;
    }

    public void setPhoto(Allocation photo) {
        this.background = photo;
    }

    public void setBorderType(short borderType) {
        this.borderType = borderType;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setPhotoWidth(long photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setPhotoHeight(long photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setHalfWidth(float halfWidth) {
        this.halfWidth = halfWidth;
    }

    public void setHalfHeight(float halfHeight) {
        this.halfHeight = halfHeight;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setShiftX(float shiftX) {
        this.shiftX = shiftX;
    }

    public void setShiftY(float shiftY) {
        this.shiftY = shiftY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setMaskWidth(int maskWidth) {
        this.maskWidth = maskWidth;
    }

    public void setMaskHeight(int maskHeight) {
        this.maskHeight = maskHeight;
    }

    /** The photo's size in its box on the canvas. */
    public float getScaledWidth() {
        return photoWidth;
    }

    public float getScaledHeight() {
        return photoHeight;
    }

    /** The background's size (0 with none). */
    public int getFittedWidth() {
        return background == null ? 0 : background.getType().getX();
    }

    public int getFittedHeight() {
        return background == null ? 0 : background.getType().getY();
    }

    public void prepare(Allocation input, Allocation output) {
        int w = input.getType().getX();
        int h = input.getType().getY();
        int[] source = read(input);
        int[] pixels = new int[w * h];
        // Inverse mapping: each output pixel turns back by the angle to find its source pixel, so
        // the photo appears turned by rotate degrees. Output pixels with no source stay 0, which
        // is transparent. Example: w = 100, x = 50, shiftX = 10, scaleX = 2 gives u = (50 - 50 -
        // 10) / 2 = -5.
        double angle = Math.toRadians(-rotate);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float u = (x - w / 2f - shiftX) / scaleX;
                float v = (y - h / 2f - shiftY) / scaleY;
                int sourceX = (int) Math.floor(u * cos - v * sin + w / 2f);
                int sourceY = (int) Math.floor(u * sin + v * cos + h / 2f);
                // Nearest-neighbour sampling through floor; samples that fall outside the source
                // are skipped.
                if (sourceX >= 0 && sourceY >= 0 && sourceX < w && sourceY < h) pixels[y * w + x] = source[sourceY * w + sourceX];
            }
        }
        write(output, pixels, w, h);
    }

    public void execute(Allocation input, Allocation output) {
        int w = (int) width;
        int h = (int) height;
        int photoW = allocation.getType().getX();
        int photoH = allocation.getType().getY();
        int[] photo = read(allocation);
        // A null array makes every border pixel the packed colour, so a COLOR border never reads
        // the background.
        int[] back = background == null || borderType == 0 ? null : read(background);
        int backWidth = background == null ? 0 : background.getType().getX();
        // Example: x = 255, y = 0, z = 0, w = 255 gives 0xFFFF0000, opaque red.
        int fill = color.w << 24 | color.x << 16 | color.y << 8 | color.z;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int border = fill;
                if (back != null) {
                    int bx = (int) (x - offsetX - shiftX);
                    int by = (int) (y - offsetY - shiftY);
                    // A pixel outside the maskWidth x maskHeight area, or past the background's
                    // row width, becomes 0. The bx < backWidth test keeps an index from wrapping
                    // into the next row.
                    border = bx >= 0 && by >= 0 && bx < maskWidth && by < maskHeight && bx < backWidth ? back[by * backWidth + bx] : 0;
                }
                int color = border;
                // The box starts at centerX, centerY as its left top corner and spans photoWidth x
                // photoHeight.
                if (x >= centerX && y >= centerY && x < centerX + photoWidth && y < centerY + photoHeight) {
                    // Scales the box back to the photo's own size. Example: photoW = 200,
                    // photoWidth = 100, x - centerX = 10 gives px = 20.
                    int px = (int) ((x - centerX) * photoW / photoWidth);
                    int py = (int) ((y - centerY) * photoH / photoHeight);
                    // Clamping to the last row and column keeps rounding at the box's far edge
                    // inside the array.
                    int over = photo[Math.min(py, photoH - 1) * photoW + Math.min(px, photoW - 1)];
                    // The photo's alpha weights each of the four channels, alpha included.
                    // Example: weight 0.5, border channel 200, photo channel 100 gives 150.
                    float weight = (over >>> 24) / 255f;
                    color = 0;
                    for (int shift = 0; shift < 32; shift += 8) {
                        color |= Math.round((border >>> shift & 255) * (1 - weight) + (over >>> shift & 255) * weight) << shift;
                    }
                }
                pixels[y * w + x] = color;
            }
        }
        write(output, pixels, w, h);
    }

    public void destroy() {
    }

    /**
     * Passing through a bitmap gives a plain int array, packed as Bitmap.getPixels returns it,
     * from either allocation.
     */
    private static int[] read(Allocation allocation) {
        int w = allocation.getType().getX();
        int h = allocation.getType().getY();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    private static void write(Allocation allocation, int[] pixels, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        allocation.copyFrom(bitmap);
    }
}
