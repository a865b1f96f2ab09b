/*
 * Stand-in for ML Kit's FaceDetection (ML Kit face detection is not served, and the platform's
 * android.media.FaceDetector is native): its detector reads faces from the picture itself, off the
 * main thread, and answers on it. A face is a region of skin tone (connected, large enough, about
 * as tall as wide or taller, mostly filled); its box is the region's bounds, and its contours are
 * those of one face template placed in the box: the face oval, brows, eyes, lips and nose in ML
 * Kit's order (FACE 36 points from the top clockwise, LEFT_EYEBROW_TOP/BOTTOM and
 * RIGHT_EYEBROW_TOP/BOTTOM 5 each, LEFT_EYE and RIGHT_EYE 16 each from the outer corner,
 * UPPER_LIP_TOP 11, UPPER_LIP_BOTTOM, LOWER_LIP_TOP and LOWER_LIP_BOTTOM 9 each, NOSE_BRIDGE 2,
 * NOSE_BOTTOM 3); "left" is the picture's left.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FaceDetection {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /** The picture is read on a grid of at most this many cells on its long side. */
    private static final int GRID = 160;

    public static FaceDetector getClient() {
        return image -> Tasks.call(EXECUTOR, () -> detect(image.getBitmapInternal()));
    }

    private static List<Face> detect(Bitmap bitmap) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / GRID);
        int w = bitmap.getWidth() / step, h = bitmap.getHeight() / step;
        boolean[] skin = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                skin[y * w + x] = isSkin(bitmap.getPixel(x * step, y * step));
            }
        }
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) continue;
            int left = w, top = h, right = 0, bottom = 0, count = 0;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll(), x = i % w, y = i / w;
                count++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            int bw = right - left + 1, bh = bottom - top + 1;
            float aspect = bh / (float) bw;
            if (count * 100 >= skin.length && aspect >= 0.8f && aspect <= 2.5f && count * 2 >= bw * bh) {
                Rect box = new Rect(left * step, top * step, (right + 1) * step, (bottom + 1) * step);
                faces.add(new Face(box, contours(box)));
            }
        }
        return faces;
    }

    /** A common reading of skin tone in RGB. */
    private static boolean isSkin(int color) {
        int r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    private static List<FaceContour> contours(Rect box) {
        List<FaceContour> contours = new ArrayList<>();
        contours.add(contour(box, ellipse(0.5f, 0.5f, 0.5f, 0.5f, 36, -90f, 360f)));
        for (float side : new float[]{-1f, 1f}) {
            float cx = 0.5f + side * 0.18f;
            contours.add(contour(box, arc(cx - 0.12f * -side, cx + 0.12f * -side, 0.33f, -0.03f, 5)));
            contours.add(contour(box, arc(cx - 0.12f * -side, cx + 0.12f * -side, 0.36f, -0.015f, 5)));
        }
        for (float side : new float[]{-1f, 1f}) {
            float cx = 0.5f + side * 0.18f;
            contours.add(contour(box, ellipse(cx, 0.43f, 0.08f, 0.035f, 16, side < 0 ? 180f : 0f, 360f)));
        }
        contours.add(contour(box, arc(0.38f, 0.62f, 0.75f, -0.035f, 11)));
        contours.add(contour(box, arc(0.6f, 0.4f, 0.77f, -0.005f, 9)));
        contours.add(contour(box, arc(0.4f, 0.6f, 0.77f, 0.005f, 9)));
        contours.add(contour(box, arc(0.6f, 0.4f, 0.79f, 0.045f, 9)));
        contours.add(contour(box, new float[]{0.5f, 0.43f, 0.5f, 0.58f}));
        contours.add(contour(box, new float[]{0.44f, 0.62f, 0.5f, 0.64f, 0.56f, 0.62f}));
        return contours;
    }

    /** count points on an ellipse, from the angle start (degrees, 0 = right, 90 = down) on by sweep. */
    private static float[] ellipse(float cx, float cy, float rx, float ry, int count, float start, float sweep) {
        float[] xy = new float[count * 2];
        for (int i = 0; i < count; i++) {
            double a = Math.toRadians(start + sweep * i / count);
            xy[i * 2] = cx + rx * (float) Math.cos(a);
            xy[i * 2 + 1] = cy + ry * (float) Math.sin(a);
        }
        return xy;
    }

    /** count points from x0 to x1 at height y, bent by bend in the middle (negative is up). */
    private static float[] arc(float x0, float x1, float y, float bend, int count) {
        float[] xy = new float[count * 2];
        for (int i = 0; i < count; i++) {
            float t = i / (float) (count - 1);
            xy[i * 2] = x0 + (x1 - x0) * t;
            xy[i * 2 + 1] = y + bend * (float) Math.sin(Math.PI * t);
        }
        return xy;
    }

    private static FaceContour contour(Rect box, float[] xy) {
        PointF[] points = new PointF[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(box.left + xy[i * 2] * box.width(), box.top + xy[i * 2 + 1] * box.height());
        }
        return new FaceContour(Arrays.asList(points));
    }
}
