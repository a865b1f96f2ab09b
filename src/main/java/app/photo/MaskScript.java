package app.photo;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The mask kernel, per pixel in Java: turns a segmentation mask of the background (an ALPHA_8
 * allocation) into the mask of what stands before it, each alpha a becoming 255 - a.
 */
public final class MaskScript {

    public MaskScript(RenderScript renderScript) {
    }

    public void process(Allocation input, Allocation output) {
        int width = input.getType().getX();
        int height = input.getType().getY();
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        input.copyTo(mask);
        int[] pixels = new int[width * height];
        mask.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (255 - (pixels[i] >>> 24)) << 24;
        }
        mask.setPixels(pixels, 0, width, 0, 0, width, height);
        output.copyFrom(mask);
    }
}
