package app;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;

/**
 * The waist kernel (ScriptC_waist; its RenderScript source is absent), per pixel in Java. The band
 * is the rectangle around center reaching radiusX across and radiusY along it, turned by angle (plus
 * baseAngle) degrees; offset is the negated centre. Inside it the picture is drawn narrower
 * (strength above 0, a slimmer waist: each pixel shows one further out) or wider (below 0) across
 * the band, most halfway to its sides and not at all at its edges. A pass reads the bound input (or
 * the pass's input) and writes its output; both are imageWidth by imageHeight. The globals stand under the names each caller uses:
 * radiusX/paramWidth/_width, radiusY/paramHeight/_height, angle/rotate/_rotate,
 * offsetX/translateX/_translateX, offsetY/translateY/_translateY, strength/scale/_scale, and
 * imageWidth/width, imageHeight/height.
 */
public class WaistScript {
    public float radiusX, radiusY, angle, baseAngle, offsetX, offsetY, strength;
    public Float2 center = new Float2();
    private int imageWidth, imageHeight;
    private Allocation input;

    public WaistScript(RenderScript rs) {
    }

    public void setRadiusX(float v) { radiusX = v; }
    public void setRadiusY(float v) { radiusY = v; }
    public void setAngle(float v) { angle = v; }
    public void setBaseAngle(float v) { baseAngle = v; }
    public void setOffsetX(float v) { offsetX = v; }
    public void setOffsetY(float v) { offsetY = v; }
    public void setStrength(float v) { strength = v; }
    public Float2 getCenter() { return center; }
    public void setCenter(Float2 v) { center = v; }
    public void setImageWidth(int v) { imageWidth = v; }
    public void setImageHeight(int v) { imageHeight = v; }
    public void bindInput(Allocation v) { input = v; }

    public float get_width() { return radiusX; }
    public float get_height() { return radiusY; }
    public float get_rotate() { return angle; }
    public float get_translateX() { return offsetX; }
    public float get_translateY() { return offsetY; }
    public Float2 get_center() { return center; }
    public float get_scale() { return strength; }
    public int get_imageWidth() { return imageWidth; }
    public void set_imageWidth(int v) { imageWidth = v; }
    public int get_imageHeight() { return imageHeight; }
    public void set_imageHeight(int v) { imageHeight = v; }
    public Allocation get_inAllocation() { return input; }
    public void set_inAllocation(Allocation v) { input = v; }

    public int getWidth() { return imageWidth; }
    public void setWidth(int v) { imageWidth = v; }
    public int getHeight() { return imageHeight; }
    public void setHeight(int v) { imageHeight = v; }
    public float getParamWidth() { return radiusX; }
    public void setParamWidth(float v) { radiusX = v; }
    public float getParamHeight() { return radiusY; }
    public void setParamHeight(float v) { radiusY = v; }
    public float getTranslateX() { return offsetX; }
    public void setTranslateX(float v) { offsetX = v; }
    public float getTranslateY() { return offsetY; }
    public void setTranslateY(float v) { offsetY = v; }
    public float getRotate() { return angle; }
    public void setRotate(float v) { angle = v; }
    public float getScale() { return strength; }
    public void setScale(float v) { strength = v; }

    /** One pass, under its three callers' names. */
    public void forEachRoot(Allocation in, Allocation out) {
        int w = imageWidth, h = imageHeight;
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        (input != null ? input : in).copyTo(source);
        int[] src = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        double a = Math.toRadians(angle + baseAngle);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float shift = 0f;
                if (radiusX > 0f && radiusY > 0f) {
                    // The pixel in the band's own axes: u across the band, v along it.
                    float dx = x + offsetX, dy = y + offsetY;
                    float u = (dx * cos + dy * sin) / radiusX, v = (-dx * sin + dy * cos) / radiusY;
                    if (Math.abs(u) < 1f && Math.abs(v) < 1f) shift = u * radiusX * strength * (1f - u * u) * (1f - v * v);
                }
                int sx = Math.round(x + shift * cos), sy = Math.round(y + shift * sin);
                sx = Math.max(0, Math.min(w - 1, sx));
                sy = Math.max(0, Math.min(h - 1, sy));
                dst[y * w + x] = src[sy * w + sx];
            }
        }
        source.setPixels(dst, 0, w, 0, 0, w, h);
        out.copyFrom(source);
        source.recycle();
    }

    public void setAllocations(Allocation in, Allocation out) { forEachRoot(in, out); }

    public void render(Allocation in, Allocation out) { forEachRoot(in, out); }

    public void destroy() {
    }
}
