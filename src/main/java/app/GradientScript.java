/*
 * Draws one texture bitmap over a copy of the output bitmap and writes the blend into the
 * allocation passed to process. Texture, output and the four sizes must be set before process
 * runs. The other fields default to no shift, no turn, full alpha and scale 1. Both allocations
 * are copied out to int arrays, blended in Java, and the result is copied back in one piece.
 */
package app;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The texture kernel, per pixel in Java: draws the texture over the output, its top left moved by
 * the offsets, scaled, and turned by rotation degrees about its centre, at the given alpha.
 * RenderScriptProcessor passes the offsets and the rotation negated: an output pixel minus the
 * texture's place gives the point in the texture.
 */
public final class GradientScript {
    private Allocation texture;
    private Allocation output;
    private float rotation;
    /**
     * The offsets are added to the output coordinate, so a negative offset moves the texture right
     * or down: with offsetX -10, scale 1 and no turn, output x 10 lands on texture column 0.
     */
    private float offsetX;
    private float offsetY;
    private float alpha = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int textureWidth;
    private int textureHeight;
    private int outputWidth;
    private int outputHeight;

    public GradientScript(RenderScript renderScript) {
    }

    public void setTexture(Allocation texture) {
        this.texture = texture;
    }

    public void setOutput(Allocation output) {
        this.output = output;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void process(Allocation allocation) {
        int[] base = read(output, outputWidth, outputHeight);
        int[] source = read(texture, textureWidth, textureHeight);
        double angle = Math.toRadians(rotation);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The pivot is the texture's centre in scaled pixels: a 100-wide texture at scaleX 2 turns
        // about x 100.
        float centerX = textureWidth * scaleX / 2f;
        float centerY = textureHeight * scaleY / 2f;
        for (int y = 0; y < outputHeight; y++) {
            for (int x = 0; x < outputWidth; x++) {
                float u = x + offsetX - centerX;
                float v = y + offsetY - centerY;
                // The point is rotated about the pivot before it is divided by the scale. Floor
                // rather than a plain cast keeps a point such as -0.5 at -1, so it falls outside
                // the texture.
                int sourceX = (int) Math.floor((u * cos - v * sin + centerX) / scaleX);
                int sourceY = (int) Math.floor((u * sin + v * cos + centerY) / scaleY);
                // Output pixels the texture does not cover keep their original colour.
                if (sourceX < 0 || sourceY < 0 || sourceX >= textureWidth || sourceY >= textureHeight) continue;
                int over = source[sourceY * textureWidth + sourceX];
                int under = base[y * outputWidth + x];
                // The weight is the texture pixel's alpha times the global alpha: alpha 128 at
                // alpha 1 gives about 0.502, so a channel of 255 over 0 rounds to 128.
                float weight = (over >>> 24) / 255f * alpha;
                int color = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    float channel = (under >>> shift & 255) * (1 - weight) + (over >>> shift & 255) * weight;
                    color |= Math.round(channel) << shift;
                }
                // The result's alpha follows the over rule: weight 1 gives 255, and weight 0.5
                // over a fully transparent pixel gives 127.5, which rounds to 128.
                float coverage = 255 * weight + (under >>> 24) * (1 - weight);
                color |= Math.round(coverage) << 24;
                base[y * outputWidth + x] = color;
            }
        }
        // The blend goes to the allocation passed in, through a new bitmap; the output allocation
        // it was read from is not written.
        Bitmap result = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        result.setPixels(base, 0, outputWidth, 0, 0, outputWidth, outputHeight);
        allocation.copyFrom(result);
    }

    public void destroy() {
    }

    /**
     * Copies the allocation into a new ARGB_8888 bitmap of the given size and reads it out as
     * packed ARGB ints, row by row; the size must match the allocation's.
     */
    private static int[] read(Allocation allocation, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
