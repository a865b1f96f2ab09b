/*
 * Lists the border textures through BorderTextureRepository's callback API, then fetches the
 * second image of the first texture and checks one decoded pixel. Both callbacks store their
 * Result in an AtomicReference and are awaited with StickerRepositoryTest.await. Native graphics
 * mode makes decoded bitmaps hold real pixel values, so getPixel can be compared.
 */
package app.asset.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.belmevio.photo.editor.App;
import com.norrebex.gradient.photo.editor.model.assets.BorderTexture;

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

/** The border tool's textures packaged in src/main/assets, listed and loaded through their repository. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderTextureRepositoryTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheBorderTexturesAndLoadsOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BorderTextureRepository repository = new BorderTextureRepository(context, new JsonParser(),
                new BitmapManagerImpl(context), App.appDependencies.getDispatchers());
        AtomicReference<Result<?>> textures = new AtomicReference<>();
        // The callback is a Kotlin function returning Unit, so the lambda must return
        // Unit.INSTANCE.
        repository.getList(r -> { textures.set(r); return Unit.INSTANCE; });
        // The unboxed Result is expected to be a list. Its first entry must be the texture titled
        // "Wood".
        BorderTexture wood = ((List<BorderTexture>) StickerRepositoryTest.await(textures)).get(0);
        assertEquals("Wood", wood.getTitle());

        AtomicReference<Result<?>> loaded = new AtomicReference<>();
        // getImageUrl turns the texture's second image into the address that fetch loads.
        repository.fetch(wood.getImageUrl(wood.getImages().get(1)), r -> { loaded.set(r); return Unit.INSTANCE; });
        // getPixel returns an ARGB int, compared here with an opaque expected color at (10, 10).
        assertEquals(0xFF5D4037, ((Bitmap) StickerRepositoryTest.await(loaded)).getPixel(10, 10));
    }
}
