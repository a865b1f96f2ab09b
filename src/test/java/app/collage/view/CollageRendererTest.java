/*
 * Renders a two-cell collage with CollageRenderer and probes the left cell, the border gap and the
 * right cell for their colours.
 */
package app.collage.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.RenderScript;
import android.util.Size;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageRendererTest {

    @Test
    public void theCollagePutsEachPhotoInItsCellOnTheBorderColour() {
        // A 100x100 frame: two cells of 40x100 with a border between them, each filled by its photo.
        CollageViewModel left = new CollageViewModel(0, 0, 1, 1, 0, 0, 0, 0, 0, 40, 100, photo(Color.RED), 40, 100);
        // The left cell spans 0..40 and the right cell 60..100, so the 40..60 gap is left for the
        // border colour.
        CollageViewModel right = new CollageViewModel(0, 0, 1, 1, 0, 0, 0, 60, 0, 40, 100, photo(Color.BLUE), 40, 100);
        Bitmap collage = new CollageRenderer(RenderScript.create(RuntimeEnvironment.getApplication()), Arrays.asList(left, right),
                new Size(100, 100), 1f, Color.WHITE).renderEffect(RenderScript.create(RuntimeEnvironment.getApplication()));
        // The output is 3024 px wide for a 100-unit frame, a scale of 30.24 per unit, and the
        // probe points below follow from that.
        assertEquals(3024, collage.getWidth());
        // 600 / 30.24 ≈ 19.8 units falls in the left cell, 1512 / 30.24 = 50 falls in the gap, and
        // 2400 / 30.24 ≈ 79.4 falls in the right cell.
        assertEquals(Color.RED, collage.getPixel(600, 1500));
        assertEquals(Color.WHITE, collage.getPixel(1512, 1500));
        assertEquals(Color.BLUE, collage.getPixel(2400, 1500));
    }

    /**
     * Makes a solid 100x100 photo; its size differs from the 40x100 cell, so the cell fill is
     * scaled rather than copied.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
