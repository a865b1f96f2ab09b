/*
 * Builds a synthetic face on a 200×200 skin-colored photo, with lip, chin and nose landmarks. It
 * checks that BeautifyManager's lips size warp still changes pixels when the mouth sits 2 pixels
 * from the left edge. arc produces the landmark point lists. The masks from buildLipsMasks feed
 * applyLipsParams, and the result is compared pixel by pixel with the photo around the mouth.
 */
package app.beautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import app.common.base.LipsCommand;
import app.common.base.LipsMode;
import app.common.base.SingleLocationEdit;
import app.landmarks.LandmarkOption;

import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautifyManagerTest {

    /** count points from (x0, y0) to (x1, y1), bent by bend in the middle (negative is up). */
    private static List<PointF> arc(float x0, float y0, float x1, float y1, float bend, int count) {
        // t runs evenly from 0 to 1 and the bend follows sin(πt), so it is zero at both ends and
        // full at the midpoint. For arc(2, 150, 62, 150, -4, 11) the step is 0.1, and the middle
        // point (i = 5) is (32, 146). count must be at least 2, since 1 makes t = 0/0, which is
        // NaN.
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float t = i / (float) (count - 1);
            points.add(new PointF(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t + bend * (float) Math.sin(Math.PI * t)));
        }
        return points;
    }

    @Test
    public void theLipsSliderWarpsAMouthNearThePhotosEdge() {
        // A face partly out of the photo: its mouth, 60 wide, begins 2 pixels from the left edge.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(224, 172, 140));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(150, 40, 60));
        // The dark oval spans x 2 to 62 and y 146 to 162, so the warped area differs visibly from
        // the skin color.
        new Canvas(photo).drawOval(2, 146, 62, 162, paint);
        // 38 lip points in four runs: the top edge from left to right bent up by 4, then back at y
        // 153 bent up by 1, forward at y 154 bent down by 1, and back at y 156 bent down by 8.
        List<PointF> lips = new ArrayList<>(arc(2, 150, 62, 150, -4, 11));
        lips.addAll(arc(58, 153, 6, 153, -1, 9));
        lips.addAll(arc(6, 154, 58, 154, 1, 9));
        lips.addAll(arc(58, 156, 6, 156, 8, 9));
        // The chin arc runs from (0, 90) to (110, 90) with its 23 points bent down by 100,
        // reaching (55, 190) in the middle. The nose is a straight run of 5 points.
        List<FaceLandmarks> face = Arrays.asList(
                new FaceLandmarks.LipsLandmark(lips, new PointF(32, 154), 60),
                new FaceLandmarks.ChinLandmark(arc(0, 90, 110, 90, 100, 23), new PointF(55, 190), new PointF(20, 160), new PointF(90, 160), new RectF(0, 20, 110, 190)),
                new FaceLandmarks.NoseLandmark(arc(40, 100, 70, 130, 0, 5), new PointF(55, 120), new PointF(55, 95)));
        BeautifyManager manager = new BeautifyManager(RuntimeEnvironment.getApplication(), new LandmarkOption() { });
        List<SingleLocationEdit> masks = manager.buildLipsMasks(photo, Collections.singletonList(face));
        // The size slider at its end: the warp's launch box reaches past the left edge and is kept inside the photo.
        Bitmap result = manager.applyLipsParams(masks, Collections.singletonList(new LipsCommand(100, 50, 50, LipsMode.SIZE, 0)));
        assertNotNull(result);
        // The warp keeps the photo's width even though the mouth lies against its edge.
        assertEquals(photo.getWidth(), result.getWidth());
        int changed = 0;
        // Counts differing pixels in the box x 0 to 79, y 130 to 179, which holds the whole mouth.
        // At least one must differ.
        for (int y = 130; y < 180; y++) {
            for (int x = 0; x < 80; x++) if (photo.getPixel(x, y) != result.getPixel(x, y)) changed++;
        }
        assertNotEquals(0, changed);
    }
}
