/*
 * Loads a PNG written to the app cache through BitmapManagerImpl and checks the decoded result
 * after post-processing, then saves a bitmap to the gallery and inspects the MediaStore insert.
 * Loading is asynchronous: the result comes back through a callback, so the helper drives the main
 * looper until it arrives. Colour probes on the left and right halves show both scaling and
 * mirroring, because only a horizontal flip swaps the red and blue halves.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.commands.BitmapPostProcessingParams;
import app.billing.commands.BitmapSaveParams;
import kotlin.Unit;

/** Loading a file through Glide: resized inside the asked size, or mirrored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapManagerImplTest {

    /** A 400x200 PNG, red on the left half and blue on the right, loaded with [params]. */
    private Bitmap load(BitmapPostProcessingParams params) throws Exception {
        // ARGB_8888 keeps exact colour values, so the getPixel checks below can compare against
        // Color constants.
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // Columns 200 to 399 are painted blue, so the red/blue boundary sits exactly at half the
        // width.
        for (int x = 200; x < 400; x++) for (int y = 0; y < 200; y++) source.setPixel(x, y, Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the colours read back
            // unchanged.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The callback may run on another thread, so the bitmap is handed over through an
        // AtomicReference rather than a plain local.
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        new BitmapManagerImpl(RuntimeEnvironment.getApplication()).loadBitmap(file.getPath(), params,
                Bitmap.Config.ARGB_8888, bitmap -> { loaded.set(bitmap); return Unit.INSTANCE; });
        // Polls for up to 500 rounds of about 10 ms, roughly five seconds, idling the main looper
        // so that posted delivery can run; if nothing arrives in that time, load returns null.
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return loaded.get();
    }

    @Test
    public void resizesInsideTheAskedSize() throws Exception {
        // Fitting 400x200 inside 100x100 uses a scale of min(100/400, 100/200) = 0.25, which gives
        // 100x50 and keeps the aspect ratio.
        Bitmap bitmap = load(new BitmapPostProcessingParams.Resize(100, 100));
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        // After scaling, the colour boundary moves to x = 50, so x = 10 lies in the red half and x
        // = 90 in the blue half.
        assertEquals(Color.RED, bitmap.getPixel(10, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(90, 25));
    }

    @Test
    public void flipsMirrorTheBitmap() throws Exception {
        BitmapPostProcessingParams.Flip flip = new BitmapPostProcessingParams.Flip();
        flip.setFlip(true);
        Bitmap bitmap = load(flip);
        assertEquals(400, bitmap.getWidth());
        // A horizontal mirror moves the blue right half to the left, so x = 10 reads blue and x =
        // 390 reads red.
        assertEquals(Color.BLUE, bitmap.getPixel(10, 100));
        assertEquals(Color.RED, bitmap.getPixel(390, 100));
    }

    @Test
    public void aPhotoNamedPngGoesToTheDeviceGalleryAsPng() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap is a blank 4x4 because only the file name and the destination matter here;
        // the returned uri is ignored.
        new BitmapManagerImpl(RuntimeEnvironment.getApplication()).saveBitmap(bitmap, "gradient.png", BitmapSaveParams.Gallery.INSTANCE, uri -> Unit.INSTANCE);
        // The gallery save is recorded as the first insert on the shadow content resolver, so
        // index 0 is that save.
        ShadowContentResolver.InsertStatement insert = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0);
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(insert.getUri())) {
            // 0x89 is the first byte of the PNG signature, so the stored bytes are PNG-encoded and
            // not only labelled as such.
            assertEquals(0x89, in.read());
        }
    }
}
