/*
 * Frames a solid blue 100x100 photo in a red colour border on a portrait 1:2 canvas with
 * BorderRenderer. It then checks the output size and probes the photo area and the border on two
 * sides.
 */
package app.editor.border;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.RenderScript;

import com.norrebex.gradient.photo.editor.view.borders.BorderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderRendererTest {

    @Test
    public void aColourBorderFramesThePhotoOnTheChosenAspect() {
        // A 100x100 photo at 80% on a 1:2 canvas, in a red border.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // 0.5 is the width-to-height ratio, which gives the 100x200 canvas; 0.8 is the photo's
        // share of the canvas width.
        BorderViewModel model = new BorderViewModel(0.5f, BorderView.BorderType.COLOR, Color.RED, BorderView.Orientation.PORTRAIT,
                0.8f, 1f, 0f, 0f, 0f, 0f, 0f, 100f, 100f, 100f, 100f);
        BorderRenderer renderer = new BorderRenderer(RenderScript.create(RuntimeEnvironment.getApplication()), model, null, null);
        renderer.setBitmap(photo);
        Bitmap framed = renderer.renderEffect(RenderScript.create(RuntimeEnvironment.getApplication()));
        // The output keeps the 100 px photo width and doubles it for height, giving the 1:2
        // aspect.
        assertEquals(100, framed.getWidth());
        assertEquals(200, framed.getHeight());
        assertEquals(Color.BLUE, framed.getPixel(50, 100));
        // An 80 px photo centred across 100 px spans x 10..90, so x = 5 is border; vertically it
        // spans about 60..140, so y = 20 is border.
        assertEquals(Color.RED, framed.getPixel(5, 100));
        assertEquals(Color.RED, framed.getPixel(50, 20));
    }
}
