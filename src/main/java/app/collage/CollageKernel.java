/*
 * Does the collage's per-pixel work in plain Java on RenderScript allocations, using state the
 * setters fill before each pass. forEachTransform resamples input into an outputWidth x
 * outputHeight image by mapping each output pixel back through translation, scale and rotation
 * about the image centre. forEachCompose fills the given output with the background colour and
 * copies each image into its cell. Both passes move pixels through ARGB_8888 bitmaps in read and
 * write.
 */
package app.collage;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;
import android.renderscript.Short4;

/**
 * The collage's kernel, per pixel in Java. forEachTransform draws the input image into a cell-sized
 * output: the image moved by the translation, scaled, and turned by rotation degrees about its
 * centre. forEachCompose puts each image's transformed allocation into its cell (offset and size
 * in output pixels) and the background colour everywhere else.
 */
public final class CollageKernel {
    private Allocation input;
    private Allocation output;
    private float outputWidth;
    private float outputHeight;
    private int imageWidth;
    private float imageHeight;
    private float translateX;
    private float translateY;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private int startIndex;
    private int imageCount;
    private Short4 backgroundColor = new Short4();
    private Float2[] imageOffsets = new Float2[0];
    private Float2[] imageSizes = new Float2[0];
    private Allocation[] images = new Allocation[0];

    public CollageKernel(RenderScript renderScript) {
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setOutput(Allocation output) {
        this.output = output;
    }

    public void setOutputWidth(float width) {
        this.outputWidth = width;
    }

    public void setOutputHeight(float height) {
        this.outputHeight = height;
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public void setImageHeight(float height) {
        this.imageHeight = height;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setBackgroundColor(Short4 backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setImageOffsets(Float2[] imageOffsets) {
        this.imageOffsets = imageOffsets;
    }

    public void setImageSizes(Float2[] imageSizes) {
        this.imageSizes = imageSizes;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(Allocation[] images) {
        this.images = images;
    }

    public void forEachTransform(Allocation output) {
        int sourceWidth = input.getType().getX();
        int sourceHeight = input.getType().getY();
        int[] source = read(input);
        // Fractional output sizes are truncated, so 99.7 gives 99 columns.
        int width = (int) outputWidth;
        int height = (int) outputHeight;
        int[] pixels = new int[width * height];
        // The angle is negated because each output pixel is mapped back into the source, the
        // inverse of turning the image.
        double angle = Math.toRadians(-rotation);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The pivot comes from the imageWidth and imageHeight setters, not the input's own size,
        // so those must be set to match it.
        float centerX = imageWidth / 2f;
        float centerY = imageHeight / 2f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: scale 2, translation 0, rotation 0, image 100 x 100: output (50, 50)
                // gives u = v = -25, so source (25, 25) and the image appears doubled; the
                // translation is added before dividing, so it is in output pixels.
                float u = (x + translateX) / scaleX - centerX;
                float v = (y + translateY) / scaleY - centerY;
                int sourceX = (int) Math.floor(u * cos - v * sin + centerX);
                int sourceY = (int) Math.floor(u * sin + v * cos + centerY);
                // Pixels whose source falls outside the input stay 0, transparent black.
                if (sourceX >= 0 && sourceY >= 0 && sourceX < sourceWidth && sourceY < sourceHeight) {
                    pixels[y * width + x] = source[sourceY * sourceWidth + sourceX];
                }
            }
        }
        write(output, pixels, width, height);
    }

    public void forEachCompose(Allocation output) {
        int width = output.getType().getX();
        int height = output.getType().getY();
        // Packs the colour as ARGB with w as alpha, each part taken as 0..255: x 255, y 0, z 0, w
        // 255 gives 0xFFFF0000, opaque red.
        int background = backgroundColor.w << 24 | backgroundColor.x << 16 | backgroundColor.y << 8 | backgroundColor.z;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, background);
        // Null entries are skipped; imageOffsets and imageSizes need an entry for each index up to
        // this bound.
        for (int i = startIndex; i < Math.min(imageCount, images.length); i++) {
            if (images[i] == null) continue;
            int imageWidth = images[i].getType().getX();
            int imageHeight = images[i].getType().getY();
            int[] image = read(images[i]);
            int left = (int) imageOffsets[i].x;
            int top = (int) imageOffsets[i].y;
            // The cell is clipped to the output: top -10, size 50, height 30 walks rows 0 to 29,
            // which read image rows 10 to 39.
            for (int y = Math.max(top, 0); y < Math.min(top + (int) imageSizes[i].y, height); y++) {
                for (int x = Math.max(left, 0); x < Math.min(left + (int) imageSizes[i].x, width); x++) {
                    // Where the cell is bigger than the image, the rest of the cell keeps the
                    // background.
                    if (x - left < imageWidth && y - top < imageHeight) {
                        int color = image[(y - top) * imageWidth + x - left];
                        // Only fully transparent pixels are skipped; partly transparent ones
                        // replace what is below rather than blend, and later images overwrite
                        // earlier ones.
                        if (color >>> 24 != 0) pixels[y * width + x] = color;
                    }
                }
            }
        }
        write(output, pixels, width, height);
    }

    public void destroy() {
    }

    /**
     * The allocation is copied into a same-sized ARGB_8888 bitmap, so it must hold that pixel
     * layout.
     */
    private static int[] read(Allocation allocation) {
        int width = allocation.getType().getX();
        int height = allocation.getType().getY();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * The pixels go through a fresh bitmap into the allocation, which must have width x height
     * cells.
     */
    private static void write(Allocation allocation, int[] pixels, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        allocation.copyFrom(bitmap);
    }
}
