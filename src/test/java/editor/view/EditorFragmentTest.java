package editor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.belmevio.photo.editor.main.view.MainActivity;
import com.belmevio.photo.editor.main.view.MainActivityTest;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.billing.commands.DataRouteCommand;
import app.core.services.CommandBus;

/** The editor opened from the picker on a 400x300 photo, as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorFragmentTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private EditorFragment editor;

    @Before
    public void openThePickedPhoto() throws Exception {
        CommandBus.handlers.clear();
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(photo(Color.RED, "photo.png"), false), new android.os.Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        await(() -> editor.editorPresenter.getLayerManager().getLayers().size() == 1);
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void thePickedPhotoOpensAsTheFirstLayer() {
        assertEquals(400, editor.editorPresenter.getLayerManager().getLayers().get(0).getBitmap().getWidth());
        assertTrue(new File(editor.editorPresenter.getFileManager().getFullDirectoryPath(), "project.json").exists());
    }

    private String photo(int color, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper until the condition holds; the editor's work also runs on IO threads. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
