package ui.ids2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.Short4;

/**
 * The beauty kernel of BeautifyManager (its RenderScript source is absent), written in Java: the
 * face, eyes, nose, lips and brows warps, the eye and brow contrast, and the mask steps (ellipse,
 * smoothing, merging). Allocations are read and written through bitmaps, pixel by pixel.
 * Masks are A_8: a warp mask is 255 where nothing moves (merged as 255 minus each region), a
 * contrast mask is 255 where the contrast applies (merged as the largest of the regions).
 * Warps sample the source allocation (the unedited photo) and move pixels inside ellipses, with a
 * weight that falls off to the ellipse's edge.
 */
public final class BeautyScript {
    private Allocation source;
    private Allocation maskAllocation;
    private float contrast, scale, widthScale, heightScale, tipScale, noseWidthScale, narrowScale, shape, tilt, rotation;
    private float offsetX, offsetY, shiftX, shiftY, radiusX, radiusY, secondRadiusX, secondRadiusY;
    private float thirdRadiusX, thirdRadiusY, fourthRadiusX, fourthRadiusY, fifthRadiusX, fifthRadiusY;
    private int foreheadShift;
    private Float2 center = new Float2(), secondCenter = new Float2(), leftCenter = new Float2(), rightCenter = new Float2();
    private Float2 widthLocation = new Float2(), chinLocation = new Float2(), foreheadLocation = new Float2();
    private Float2 ellipseCenter = new Float2(), ellipseSize = new Float2();
    private Short4 ellipseColor = new Short4();
    private float ellipseAngle;

    public BeautyScript(RenderScript rs) {
    }

    public void setSourceAllocation(Allocation source) { this.source = source; }
    public void setMaskAllocation(Allocation mask) { this.maskAllocation = mask; }
    public Allocation getMaskAllocation() { return maskAllocation; }
    public void setContrast(float v) { contrast = v; }
    public void setScale(float v) { scale = v; }
    public void setWidthScale(float v) { widthScale = v; }
    public void setHeightScale(float v) { heightScale = v; }
    public void setTipScale(float v) { tipScale = v; }
    public void setNoseWidthScale(float v) { noseWidthScale = v; }
    public void setNarrowScale(float v) { narrowScale = v; }
    public void setShape(float v) { shape = v; }
    public void setTilt(float v) { tilt = v; }
    public void setRotation(float v) { rotation = v; }
    public void setOffsetX(float v) { offsetX = v; }
    public void setOffsetY(float v) { offsetY = v; }
    public void setShiftX(float v) { shiftX = v; }
    public void setShiftY(float v) { shiftY = v; }
    public void setRadiusX(float v) { radiusX = v; }
    public void setRadiusY(float v) { radiusY = v; }
    public void setSecondRadiusX(float v) { secondRadiusX = v; }
    public void setSecondRadiusY(float v) { secondRadiusY = v; }
    public void setThirdRadiusX(float v) { thirdRadiusX = v; }
    public void setThirdRadiusY(float v) { thirdRadiusY = v; }
    public void setFourthRadiusX(float v) { fourthRadiusX = v; }
    public void setFourthRadiusY(float v) { fourthRadiusY = v; }
    public void setFifthRadiusX(float v) { fifthRadiusX = v; }
    public void setFifthRadiusY(float v) { fifthRadiusY = v; }
    public void setForeheadShift(int v) { foreheadShift = v; }
    public void setCenter(Float2 v) { center = v; }
    public Float2 getCenter() { return center; }
    public void setSecondCenter(Float2 v) { secondCenter = v; }
    public void setLeftCenter(Float2 v) { leftCenter = v; }
    public void setRightCenter(Float2 v) { rightCenter = v; }
    public void setWidthLocation(Float2 v) { widthLocation = v; }
    public void setChinLocation(Float2 v) { chinLocation = v; }
    public void setForeheadLocation(Float2 v) { foreheadLocation = v; }
    public void setEllipseCenter(Float2 v) { ellipseCenter = v; }
    public void setEllipseSize(Float2 v) { ellipseSize = v; }
    public void setEllipseColor(Short4 v) { ellipseColor = v; }
    public void setEllipseAngle(float v) { ellipseAngle = v; }

    /** Half the width of the lips warp's launch box around the centre. */
    public float getExtentX() { return Math.max(radiusX, Math.max(thirdRadiusX, fifthRadiusX)) + Math.abs(shiftX); }

    /** Half the height of the lips warp's launch box; the box is square enough for any rotation. */
    public float getExtentY() { return Math.max(getExtentX(), Math.max(radiusY, Math.max(thirdRadiusY, fifthRadiusY)) + Math.abs(shiftY)); }

    public void destroy() {
    }

    // ---- masks (A_8) ----

    public void forEachDrawEllipse(Allocation in, Allocation out) {
        Img img = new Img(in);
        int value = Math.max(0, Math.min(255, ellipseColor.x));
        for (int y = 0; y < img.h; y++) {
            for (int x = 0; x < img.w; x++) {
                if (falloff(x, y, ellipseCenter.x, ellipseCenter.y, ellipseSize.x, ellipseSize.y, ellipseAngle) > 0f) {
                    img.px[y * img.w + x] = Color.argb(value, 0, 0, 0);
                }
            }
        }
        img.write(out);
    }

    /** A 5x5 box average, which softens the mask's edges. */
    public void forEachSmoothMask(Allocation in, Allocation out) {
        Img img = new Img(in);
        int[] a = new int[img.px.length];
        for (int i = 0; i < a.length; i++) a[i] = Color.alpha(img.px[i]);
        a = boxBlur(a, img.w, img.h, 2);
        for (int i = 0; i < a.length; i++) img.px[i] = Color.argb(a[i], 0, 0, 0);
        img.write(out);
    }

    /** base = min(base, 255 - region): the base keeps 255 where no region reaches. */
    public void forEachMergeMask(Allocation region, Allocation base) {
        merge(region, base, false);
    }

    /** base = max(base, region). */
    public void forEachMergeContrastMask(Allocation region, Allocation base) {
        merge(region, base, true);
    }

    /** out = in scaled by the mask allocation. */
    public void forEachApplyMask(Allocation in, Allocation out) {
        Img img = new Img(in);
        int[] mask = new Img(maskAllocation).px;
        for (int i = 0; i < img.px.length; i++) {
            img.px[i] = Color.argb(Color.alpha(img.px[i]) * Color.alpha(mask[i]) / 255, 0, 0, 0);
        }
        img.write(out);
    }

    private void merge(Allocation region, Allocation base, boolean contrastMask) {
        int[] r = new Img(region).px;
        Img b = new Img(base);
        for (int i = 0; i < r.length; i++) {
            int v = contrastMask ? Math.max(Color.alpha(b.px[i]), Color.alpha(r[i])) : Math.min(Color.alpha(b.px[i]), 255 - Color.alpha(r[i]));
            b.px[i] = Color.argb(v, 0, 0, 0);
        }
        b.write(base);
    }

    // ---- contrast ----

    /** Brows: the factor is the contrast itself (1 keeps the photo). */
    public void forEachContrastBrows(Allocation in, Allocation out, Script.LaunchOptions options) {
        contrast(in, out, options, contrast);
    }

    /** Eyes: the contrast is an offset from 1 (0 keeps the photo). */
    public void forEachContrastEyes(Allocation in, Allocation out, Script.LaunchOptions options) {
        contrast(in, out, options, 1f + contrast);
    }

    private void contrast(Allocation in, Allocation out, Script.LaunchOptions options, float factor) {
        Img src = new Img(in), dst = new Img(out);
        int[] mask = maskAllocation == null ? null : new Img(maskAllocation).px;
        for (int y = y0(options); y <= y1(options, dst); y++) {
            for (int x = x0(options); x <= x1(options, dst); x++) {
                int i = y * dst.w + x;
                float w = mask == null ? 1f : Color.alpha(mask[i]) / 255f;
                int c = src.px[i];
                dst.px[i] = Color.argb(Color.alpha(c), contrast(Color.red(c), factor, w), contrast(Color.green(c), factor, w), contrast(Color.blue(c), factor, w));
            }
        }
        dst.write(out);
    }

    private static int contrast(int v, float factor, float w) {
        float c = (v - 128f) * factor + 128f;
        return clamp(Math.round(v + (c - v) * w));
    }

    // ---- warps ----

    /** Eyes: size, width, height, tilt (the eyes turn opposite ways) and distance (shiftX moves them apart). */
    public void forEachEyes(Allocation in, Allocation out, Script.LaunchOptions options) {
        warp(in, out, options, (x, y, q) -> {
            for (int side = -1; side <= 1; side += 2) {
                Float2 c = side < 0 ? leftCenter : rightCenter;
                float f = falloff(x, y, c.x, c.y, radiusX, radiusY, 0f);
                if (f <= 0f) continue;
                scaleAbout(q, c.x, c.y, 1f / (1f + (scale + widthScale) * f), 1f / (1f + (scale + heightScale) * f), side * tilt * f);
                // The scaling's axes follow the tilt; the turn itself turns the eye.
                turnAbout(q, c.x, c.y, side * tilt * f);
                float dir = Math.signum(c.x - (leftCenter.x + rightCenter.x) / 2f);
                q[0] -= dir * shiftX * f;
                q[1] -= shiftY * f;
            }
        });
    }

    /** Face: thin (around the nose), width (the cheeks), chin (along the chin's tilt) and forehead (up or down). */
    public void forEachFace(Allocation in, Allocation out, Script.LaunchOptions options) {
        warp(in, out, options, (x, y, q) -> {
            float f = falloff(x, y, center.x + offsetX, center.y + offsetY, radiusX, radiusY, 0f);
            scaleAbout(q, center.x, center.y, 1f + scale * f, 1f, 0f);
            f = falloff(x, y, widthLocation.x, widthLocation.y, radiusX, radiusY, 0f);
            scaleAbout(q, widthLocation.x, widthLocation.y, 1f + widthScale * f * 0.5f, 1f, 0f);
            f = falloff(x, y, chinLocation.x, chinLocation.y, thirdRadiusX, thirdRadiusY, rotation);
            scaleAbout(q, chinLocation.x, chinLocation.y, 1f, 1f / (1f + heightScale * f), rotation);
            f = falloff(x, y, foreheadLocation.x, foreheadLocation.y, secondRadiusX, secondRadiusY, 0f);
            q[1] += foreheadShift * 0.5f * f;
        });
    }

    /** Nose: size, width, narrow bridge, tip and raise. */
    public void forEachNose(Allocation in, Allocation out, Script.LaunchOptions options) {
        warp(in, out, options, (x, y, q) -> {
            float f = falloff(x, y, center.x + offsetX, center.y + offsetY, radiusX, radiusY, rotation);
            scaleAbout(q, center.x, center.y, 1f / (1f + scale * f), 1f / (1f + scale * f), 0f);
            f = falloff(x, y, center.x + shiftX, center.y, fifthRadiusX, fifthRadiusY, rotation);
            scaleAbout(q, center.x, center.y, 1f / (1f + noseWidthScale * f), 1f, 0f);
            f = falloff(x, y, secondCenter.x, secondCenter.y, thirdRadiusX, thirdRadiusY * 2f, rotation);
            scaleAbout(q, secondCenter.x, secondCenter.y, 1f + 0.3f * narrowScale * f, 1f, 0f);
            f = falloff(x, y, secondCenter.x, secondCenter.y, fourthRadiusX, fourthRadiusY, rotation);
            scaleAbout(q, secondCenter.x, secondCenter.y, 1f / (1f + tipScale * f), 1f / (1f + tipScale * f), 0f);
            q[1] += shiftY * f;
        });
    }

    /** Lips: size, width and height along the lips' tilt. */
    public void forEachLips(Allocation in, Allocation out, Script.LaunchOptions options) {
        warp(in, out, options, (x, y, q) -> {
            float f = falloff(x, y, center.x + offsetX, center.y + offsetY, radiusX, radiusY, rotation);
            float fw = falloff(x, y, center.x, center.y, fifthRadiusX, fifthRadiusY, rotation);
            float fh = falloff(x, y, center.x, center.y, thirdRadiusX, thirdRadiusY, rotation);
            scaleAbout(q, center.x, center.y, 1f / (1f + scale * f + widthScale * fw), 1f / (1f + scale * f + heightScale * fh), rotation);
            q[0] -= shiftX * f;
            q[1] -= shiftY * f;
        });
    }

    /** Brows: thickness, raise and lift, shape (arch) and tilt. */
    public void forEachBrows(Allocation in, Allocation out, Script.LaunchOptions options) {
        warp(in, out, options, (x, y, q) -> {
            float f = falloff(x, y, center.x, center.y, radiusX, radiusY * 3f, 0f);
            float ft = falloff(x, y, center.x, center.y, thirdRadiusX, thirdRadiusY * 2f, 0f);
            scaleAbout(q, center.x, center.y, 1f + offsetX * 0.3f * ft, 1f / (1f + scale * ft), tilt * f);
            turnAbout(q, center.x, center.y, tilt * f);
            float u = radiusX > 0f ? (x - center.x) / radiusX : 0f;
            q[1] += (shiftY + shape * (1f - u * u)) * f;
        });
    }

    private interface Displacement {
        /** Moves q (starting at x, y) to where the output pixel at x, y is sampled from. */
        void apply(int x, int y, float[] q);
    }

    private void warp(Allocation in, Allocation out, Script.LaunchOptions options, Displacement displacement) {
        Img src = new Img(source != null ? source : in), dst = new Img(out);
        int[] mask = maskAllocation == null ? null : new Img(maskAllocation).px;
        float[] q = new float[2];
        for (int y = y0(options); y <= y1(options, dst); y++) {
            for (int x = x0(options); x <= x1(options, dst); x++) {
                int i = y * dst.w + x;
                float w = mask == null ? 1f : 1f - Color.alpha(mask[i]) / 255f;
                q[0] = x;
                q[1] = y;
                displacement.apply(x, y, q);
                dst.px[i] = src.sample(x + (q[0] - x) * w, y + (q[1] - y) * w);
            }
        }
        dst.write(out);
    }

    /** q scaled by sx, sy along axes turned by angle, about (cx, cy), then turned by turn. */
    private static void scaleAbout(float[] q, float cx, float cy, float sx, float sy, float angle) {
        float dx = q[0] - cx, dy = q[1] - cy;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float u = (dx * cos + dy * sin) * sx, v = (-dx * sin + dy * cos) * sy;
        q[0] = cx + u * cos - v * sin;
        q[1] = cy + u * sin + v * cos;
    }

    /** Turns q about cx, cy by angle. */
    private static void turnAbout(float[] q, float cx, float cy, float angle) {
        float dx = q[0] - cx, dy = q[1] - cy;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        q[0] = cx + dx * cos - dy * sin;
        q[1] = cy + dx * sin + dy * cos;
    }

    /** (1 - r²)² inside the ellipse of radii rx, ry turned by angle, 0 outside. */
    private static float falloff(float x, float y, float cx, float cy, float rx, float ry, float angle) {
        if (rx <= 0f || ry <= 0f) return 0f;
        float dx = x - cx, dy = y - cy;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float u = (dx * cos + dy * sin) / rx, v = (-dx * sin + dy * cos) / ry;
        float r2 = u * u + v * v;
        return r2 >= 1f ? 0f : (1f - r2) * (1f - r2);
    }

    private static int x0(Script.LaunchOptions o) { return o == null ? 0 : o.getXStart(); }
    private static int y0(Script.LaunchOptions o) { return o == null ? 0 : o.getYStart(); }
    private static int x1(Script.LaunchOptions o, Img img) { return o == null || o.getXEnd() == 0 ? img.w - 1 : Math.min(img.w - 1, o.getXEnd()); }
    private static int y1(Script.LaunchOptions o, Img img) { return o == null || o.getYEnd() == 0 ? img.h - 1 : Math.min(img.h - 1, o.getYEnd()); }

    private static int clamp(int v) { return Math.max(0, Math.min(255, v)); }

    public static int[] boxBlur(int[] a, int w, int h, int r) {
        int[] t = new int[a.length], o = new int[a.length];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int s = 0, n = 0;
            for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++, n++) s += a[y * w + k];
            t[y * w + x] = s / n;
        }
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int s = 0, n = 0;
            for (int k = Math.max(0, y - r); k <= Math.min(h - 1, y + r); k++, n++) s += t[k * w + x];
            o[y * w + x] = s / n;
        }
        return o;
    }

    /** An allocation's pixels (A_8 ones as the alpha of each colour). */
    private static final class Img {
        final int w, h;
        final int[] px;
        final Bitmap bitmap;

        Img(Allocation a) {
            w = a.getType().getX();
            h = a.getType().getY();
            bitmap = Bitmap.createBitmap(w, h, a.getElement().getBytesSize() == 1 ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888);
            a.copyTo(bitmap);
            px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
        }

        void write(Allocation a) {
            bitmap.setPixels(px, 0, w, 0, 0, w, h);
            a.copyFrom(bitmap);
        }

        /** Bilinear, clamped to the edges. */
        int sample(float x, float y) {
            x = Math.max(0f, Math.min(w - 1f, x));
            y = Math.max(0f, Math.min(h - 1f, y));
            int x0 = (int) x, y0 = (int) y, x1 = Math.min(w - 1, x0 + 1), y1 = Math.min(h - 1, y0 + 1);
            float fx = x - x0, fy = y - y0;
            int c00 = px[y0 * w + x0], c10 = px[y0 * w + x1], c01 = px[y1 * w + x0], c11 = px[y1 * w + x1];
            int[] shifts = {24, 16, 8, 0};
            int c = 0;
            for (int s : shifts) {
                float top = ((c00 >>> s) & 255) * (1 - fx) + ((c10 >>> s) & 255) * fx;
                float bottom = ((c01 >>> s) & 255) * (1 - fx) + ((c11 >>> s) & 255) * fx;
                c |= clamp(Math.round(top * (1 - fy) + bottom * fy)) << s;
            }
            return c;
        }
    }
}
