/*
 * Reads the packaged sticker packs through StickerRepository and loads one image, checking its
 * size and pixels. A missing image must fail with NetworkException. Both calls report through a
 * Kotlin Result callback, and await turns that into a plain value by idling the main looper and
 * unboxing the Result by reflection. BorderTextureRepositoryTest reuses await, which is why it is
 * package-visible and static.
 */
package app.asset.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.belmevio.photo.editor.App;
import com.norrebex.gradient.photo.editor.domain.NetworkException;
import com.norrebex.gradient.photo.editor.model.assets.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.BitmapManagerImpl;
import app.billing.commands.JsonParser;
import kotlin.Result;
import kotlin.Unit;

/** The sticker packs packaged in src/main/assets, read and loaded through the repository. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own repository.
     */
    private final StickerRepository repository = new StickerRepository(context, new JsonParser(),
            new BitmapManagerImpl(context), App.appDependencies.getDispatchers());

    /** The value a callback's Result holds (the failure's exception wrapper on failure). */
    static Object await(AtomicReference<Result<?>> result) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, about 5
        // seconds, until the callback has stored a Result.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Kotlin's Result is an inline class whose unbox-impl method returns the held value. On
        // failure that value is the failure wrapper, whose text includes the exception. If no
        // Result ever arrived, invoking on null throws NullPointerException.
        return Result.class.getMethod("unbox-impl").invoke(result.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsThePacksAndLoadsAnItemsBitmap() throws Exception {
        AtomicReference<Result<?>> packs = new AtomicReference<>();
        repository.getList(r -> { packs.set(r); return Unit.INSTANCE; });
        List<Sticker> stickers = (List<Sticker>) await(packs);
        // The packaged assets define two packs. The second is named "dots", and the first lays out
        // its items in 3 columns.
        assertEquals(2, stickers.size());
        Sticker shapes = stickers.get(0);
        assertEquals("dots", stickers.get(1).getName());
        assertEquals(3, shapes.getColumsCount());

        AtomicReference<Result<?>> loaded = new AtomicReference<>();
        repository.fetch(shapes.getImageUrl(shapes.getImages().get(0)), r -> { loaded.set(r); return Unit.INSTANCE; });
        Bitmap bitmap = (Bitmap) await(loaded);
        // The first image of the first pack decodes 64 pixels wide, red at its center (32, 32) and
        // transparent near its corner (1, 1).
        assertEquals(64, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(32, 32));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
    }

    @Test
    public void aMissingImageFailsWithNetworkException() throws Exception {
        AtomicReference<Result<?>> loaded = new AtomicReference<>();
        repository.fetch("file:///android_asset/stickers/shapes/none.png", r -> { loaded.set(r); return Unit.INSTANCE; });
        // String.valueOf of the failure wrapper contains the exception's class name, which is what
        // the assertion looks for.
        String failure = String.valueOf(await(loaded));
        assertTrue(failure, failure.contains(NetworkException.class.getName()));
    }
}
