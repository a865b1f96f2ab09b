package app.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.StartTest;
import com.belmevio.photo.editor.main.view.MainActivity;
import com.norrebex.gradient.photo.android.core.domain.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.photo.render.filter.ProjectStore;

/** The gallery screen hosted in MainActivity, over two saved projects. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private final List<ScreenArgs> sent = new ArrayList<>();

    @Before
    public void setUp() {
        CommandBus.handlers.clear();
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override
            public boolean canHandle(ScreenArgs command) {
                return command instanceof PickerRouteCommand;
            }

            @Override
            public void handle(ScreenArgs command) {
                sent.add(command);
            }
        });
    }

    @Test
    public void listsSavedProjectsAndAddPhotoOpensThePicker() {
        Context context = RuntimeEnvironment.getApplication();
        ProjectStore store = new ProjectStore(context, App.appDependencies.getJsonParser(), App.appDependencies.getPreferencesManager());
        store.createProject("a", Project.Type.BEAUTY, false);
        store.createProject("b", Project.Type.LAYERS, false);
        // The editor type was already chosen, so add-photo goes straight to the picker.
        App.appDependencies.getPreferencesManager().saveBoolean("choose_editor_key", true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GalleryFragment gallery = new GalleryFragment();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = gallery.requireView().findViewById(R.id.recyclerGalleryItems);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());

        gallery.requireView().findViewById(R.id.openGallery).performClick();
        assertEquals(1, sent.size());
        assertSame(gallery, ((PickerRouteCommand) sent.get(0)).getTargetFragment());
        controller.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTopBarsButtonsShowOnTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GalleryFragment gallery = new GalleryFragment();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.backBtn)));
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.openCamera)));
        gallery.enterActionMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.closeBtn)));
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.deleteBtn)));
        controller.destroy();
    }
}
