/*
 * Composites a half-transparent blue sticker onto an opaque red photo through
 * RenderScriptProcessor, with native graphics enabled under Robolectric. It then samples one pixel
 * inside the sticker's area and one outside it.
 */
package app.photo.render;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.RenderScript;

import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderScriptProcessorTest {

    @Test
    public void aHalfTransparentStickerDrawnIntoAPhotoLeavesThePhotoOpaque() throws Exception {
        // The processor wraps the editor library's shared instance and a RenderScript context
        // created from the Robolectric application.
        RenderScriptProcessor processor = new RenderScriptProcessor(PhotoEditorLib.instance, RenderScript.create(RuntimeEnvironment.getApplication()));
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap sticker = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // An alpha of 128 of 255 makes the sticker about half opaque. Source-over blending then
        // gives red 255 × 127/255 = 127 and blue 255 × 128/255 = 128, which are the values checked
        // below within one.
        sticker.eraseColor(Color.argb(128, 0, 0, 255));
        // The sticker's apply step: the sticker drawn over the photo at 10, 10, at its own size.
        Bitmap drawn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RenderScriptCallsKt.applyEffect(processor, photo, sticker, 10f, 10f, 1f, 0f, 1f, continuation));
        // Half blue over the red where it lands, and the photo stays opaque there.
        int pixel = drawn.getPixel(20, 20);
        // Alpha 255 shows that the blend kept the photo opaque instead of taking over the
        // sticker's alpha.
        assertEquals(255, Color.alpha(pixel));
        assertEquals(127, Color.red(pixel), 1);
        assertEquals(128, Color.blue(pixel), 1);
        // Pixel 50, 50 lies outside the sticker's span of 10 to 29 on each axis, so it must stay
        // exactly red.
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }
}
