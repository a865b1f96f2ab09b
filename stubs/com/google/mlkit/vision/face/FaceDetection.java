/*
 * Stand-in for ML Kit's FaceDetection (ML Kit face detection is not served): its detector finds
 * faces with the platform's android.media.FaceDetector, off the main thread, and answers on it. A box is
 * twice the eyes' distance wide.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FaceDetection {
    private static final int MAX_FACES = 10;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static FaceDetector getClient() {
        return image -> Tasks.call(EXECUTOR, () -> detect(image.getBitmapInternal()));
    }

    /** The platform detector takes RGB_565 bitmaps of even width. */
    private static List<Face> detect(Bitmap bitmap) {
        Bitmap even = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() & ~1, bitmap.getHeight())
                .copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(even.getWidth(), even.getHeight(), MAX_FACES).findFaces(even, found);
        List<Face> faces = new ArrayList<>();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            int d = (int) found[i].eyesDistance();
            faces.add(new Face(new Rect((int) mid.x - d, (int) mid.y - d, (int) mid.x + d, (int) mid.y + d * 3 / 2)));
        }
        return faces;
    }
}
