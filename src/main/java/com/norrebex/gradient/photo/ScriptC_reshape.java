package com.norrebex.gradient.photo;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;

/**
 * The liquify kernel, per pixel in Java (its RenderScript source is absent). A map (an F32_4
 * allocation) holds for each of its pixels how far the place of the picture it shows lies from its
 * own, as fractions of the picture's width and height; resetMap makes it show each place where it
 * is. A stroke from oldPoint to newPoint (in the map's pixels) changes the map within the brush
 * around newPoint, whose reach is radius times BRUSH pixels, falling off to its edge: form and
 * details push what lies behind the stroke along it (direction -1; 1 takes it back), restore
 * shrinks the offsets, back towards the picture as it was (direction 1; -1 takes it back), bloat
 * swells the picture around center. Each pass then draws into its output the source picture as
 * the map shows it, sampling the map at the output pixel's place, so that the same map draws the
 * working preview and the full-size picture. A pass draws from its mode's source picture, or from
 * the input picture where none is set.
 */
public class ScriptC_reshape {
    /** The brush's reach, in map pixels, at radius 1. */
    static final float BRUSH = 24f;

    private float width, height, radius, scale = 1f, direction = -1f, brushSize = 1f;
    private int fullWidth, fullHeight;
    private Float2 oldPoint = new Float2(), newPoint = new Float2(), center = new Float2();
    private Allocation map, input, formSource, detailsSource, restoreSource, centerSource, centerMap, centerInput;
    private Allocation cachedSource;
    private int[] sourcePixels;

    public ScriptC_reshape(RenderScript rs) {
    }

    public void set_width(float v) { width = v; }
    public void set_height(float v) { height = v; }
    public void set_fullWidth(int v) { fullWidth = v; }
    public void set_fullHeight(int v) { fullHeight = v; }
    public void set_radius(float v) { radius = v; }
    public void set_scale(float v) { scale = v; }
    public void set_direction(float v) { direction = v; }
    public void set_oldPoint(Float2 v) { oldPoint = v; }
    public void set_newPoint(Float2 v) { newPoint = v; }
    public Float2 get_oldPoint() { return oldPoint; }
    public Float2 get_newPoint() { return newPoint; }
    public void set_center(Float2 v) { center = v; }
    public void set_map(Allocation v) { map = v; }
    public void set_input(Allocation v) { input = v; }
    public void set_formSource(Allocation v) { formSource = v; }
    public void set_detailsSource(Allocation v) { detailsSource = v; }
    public void set_restoreSource(Allocation v) { restoreSource = v; }
    public void set_centerSource(Allocation v) { centerSource = v; }
    public void set_centerMap(Allocation v) { centerMap = v; }
    public void set_centerInput(Allocation v) { centerInput = v; }

    // The same globals under the names the panel and the stroke replays use.
    public void setInput(Allocation v) { input = v; }
    public void setRadius(float v) { radius = v; }
    public float getScale() { return scale; }
    public void setScale(float v) { scale = v; }
    public float getDirection() { return direction; }
    public void setDirection(float v) { direction = v; }
    public void setStrength(float v) { direction = v; }
    public Float2 getOldPoint() { return oldPoint; }
    public void setOldPoint(Float2 v) { oldPoint = v; }
    public Float2 getNewPoint() { return newPoint; }
    public void setNewPoint(Float2 v) { newPoint = v; }
    public Float2 getCenter() { return center; }
    public void setCenter(Float2 v) { center = v; }
    /** The zoom a stroke was drawn at: its brush is the mode's radius at that zoom. */
    public float getBrushSize() { return brushSize; }
    public void setBrushSize(float v) { brushSize = v; }
    public Allocation getFormMask() { return formSource; }
    public void setFormMask(Allocation v) { formSource = v; }
    public void setPreviewInput(Allocation v) { formSource = v; }
    public Allocation getDetailsMask() { return detailsSource; }
    public void setDetailsMask(Allocation v) { detailsSource = v; }
    public void setPreviewDetails(Allocation v) { detailsSource = v; }
    public Allocation getRestoreMask() { return restoreSource; }
    public void setRestoreMask(Allocation v) { restoreSource = v; }
    public void setPreviewOutput(Allocation v) { restoreSource = v; }

    /** The source picture every pass draws from, as a mode is chosen. */
    public void apply(Allocation source) {
        formSource = detailsSource = restoreSource = source;
    }

    public void forEach_resetMap(Allocation in, Allocation out) {
        out.copyFrom(new float[out.getType().getX() * out.getType().getY() * 4]);
    }

    public void forEach_form(Allocation in, Allocation out) {
        stroke(false);
        draw(formSource, out);
    }

    public void forEach_details(Allocation in, Allocation out) {
        stroke(false);
        draw(detailsSource, out);
    }

    public void forEach_restore(Allocation in, Allocation out) {
        stroke(true);
        draw(restoreSource, out);
    }

    public void forEach_bloat(Allocation in, Allocation out) {
        int w = map.getType().getX(), h = map.getType().getY();
        float[] m = read(map), result = m.clone();
        float cx = center.x * w / Math.max(1, fullWidth), cy = center.y * h / Math.max(1, fullHeight);
        float reach = radius * w / Math.max(1, fullWidth);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float weight = weight(x + 0.5f - cx, y + 0.5f - cy, reach);
                if (weight <= 0) continue;
                // Swelling shows each place from nearer the centre.
                float pull = 1 - 0.25f * direction * weight;
                shift(m, w, h, x, y, (x + 0.5f - cx) * (pull - 1), (y + 0.5f - cy) * (pull - 1), result);
            }
        }
        map.copyFrom(result);
        draw(centerSource != null ? centerSource : formSource, out);
    }

    public void destroy() {
    }

    /** The stroke's change of the map within the brush around newPoint. */
    private void stroke(boolean restore) {
        int w = map.getType().getX(), h = map.getType().getY();
        float[] m = read(map), result = m.clone();
        float reach = radius * BRUSH, dx = newPoint.x - oldPoint.x, dy = newPoint.y - oldPoint.y;
        int x0 = Math.max(0, (int) (newPoint.x - reach)), x1 = Math.min(w - 1, (int) (newPoint.x + reach));
        int y0 = Math.max(0, (int) (newPoint.y - reach)), y1 = Math.min(h - 1, (int) (newPoint.y + reach));
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                float weight = weight(x + 0.5f - newPoint.x, y + 0.5f - newPoint.y, reach);
                if (weight <= 0) continue;
                int i = (y * w + x) * 4;
                if (restore) {
                    float t = (float) Math.exp(-4 * weight * direction);
                    result[i] = m[i] * t;
                    result[i + 1] = m[i + 1] * t;
                } else {
                    shift(m, w, h, x, y, direction * dx * weight, direction * dy * weight, result);
                }
            }
        }
        map.copyFrom(result);
    }

    private static float weight(float dx, float dy, float reach) {
        if (reach <= 0) return 0;
        float d = (dx * dx + dy * dy) / (reach * reach);
        return d >= 1 ? 0 : (1 - d) * (1 - d);
    }

    /** Pixel (x, y) of the map shows what the map showed dx, dy pixels away. */
    private static void shift(float[] m, int w, int h, int x, int y, float dx, float dy, float[] to) {
        int i = (y * w + x) * 4;
        sample(m, w, h, x + 0.5f + dx, y + 0.5f + dy, to, i);
        to[i] += dx / w;
        to[i + 1] += dy / h;
    }

    /** The map's offset at (x, y) in its pixels, bilinear, into to[at], to[at + 1]. */
    private static void sample(float[] m, int w, int h, float x, float y, float[] to, int at) {
        float fx = Math.max(0, Math.min(w - 1, x - 0.5f)), fy = Math.max(0, Math.min(h - 1, y - 0.5f));
        int ix = Math.min((int) fx, w - 2 < 0 ? 0 : w - 2), iy = Math.min((int) fy, h - 2 < 0 ? 0 : h - 2);
        int jx = Math.min(ix + 1, w - 1), jy = Math.min(iy + 1, h - 1);
        float ax = fx - ix, ay = fy - iy;
        for (int c = 0; c < 2; c++) {
            float top = m[(iy * w + ix) * 4 + c] * (1 - ax) + m[(iy * w + jx) * 4 + c] * ax;
            float bottom = m[(jy * w + ix) * 4 + c] * (1 - ax) + m[(jy * w + jx) * 4 + c] * ax;
            to[at + c] = top * (1 - ay) + bottom * ay;
        }
    }

    /** The source (else the input picture) as the map shows it, at the output's size. */
    private void draw(Allocation source, Allocation out) {
        if (source == null) source = input;
        int mw = map.getType().getX(), mh = map.getType().getY();
        int sw = source.getType().getX(), sh = source.getType().getY();
        int ow = out.getType().getX(), oh = out.getType().getY();
        float[] m = read(map), place = new float[2];
        int[] src = pixels(source), px = new int[ow * oh];
        for (int y = 0; y < oh; y++) {
            for (int x = 0; x < ow; x++) {
                sample(m, mw, mh, (x + 0.5f) * mw / ow, (y + 0.5f) * mh / oh, place, 0);
                int sx = Math.max(0, Math.min(sw - 1, (int) (((x + 0.5f) / ow + place[0]) * sw)));
                int sy = Math.max(0, Math.min(sh - 1, (int) (((y + 0.5f) / oh + place[1]) * sh)));
                px[y * ow + x] = src[sy * sw + sx];
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, ow, 0, 0, ow, oh);
        out.copyFrom(bitmap);
    }

    private static float[] read(Allocation allocation) {
        float[] m = new float[allocation.getType().getX() * allocation.getType().getY() * 4];
        allocation.copyTo(m);
        return m;
    }

    private int[] pixels(Allocation source) {
        if (source != cachedSource) {
            int w = source.getType().getX(), h = source.getType().getY();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            source.copyTo(bitmap);
            sourcePixels = new int[w * h];
            bitmap.getPixels(sourcePixels, 0, w, 0, 0, w, h);
            cachedSource = source;
        }
        return sourcePixels;
    }
}
