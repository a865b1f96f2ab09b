/*
 * Hosts GalleryFragment inside MainActivity and checks the project grid, the add-photo and
 * gift-banner paths to the picker, and the top bar's controls. setUp registers a bus handler that
 * keeps only PickerRouteCommand instances in sent, so each test can count picker openings. The
 * show helper swaps the fragment into R.id.container and idles the main looper. tap sends a real
 * down and up through the root view at a control's centre, and middle reads the drawn pixel at
 * that spot. Tests that draw or tap by position run with native graphics.
 */
package app.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.photo.render.filter.ProjectStore;
import app.ui.core.view.GameStatusDialog;

import io.intercom.android.sdk.Intercom;

/** The gallery screen hosted in MainActivity, over two saved projects. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    /**
     * Picker commands received by the handler, in order.
     */
    private final List<ScreenArgs> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Handlers left on the static bus by earlier tests are dropped first.
        CommandBus.handlers.clear();
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override
            public boolean canHandle(ScreenArgs command) {
                // Only picker commands are kept, so other commands the screen posts do not count
                // toward sent.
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
        // There are two projects, so both the adapter count and the laid-out child count should be
        // 2.
        store.createProject("b", Project.Type.LAYERS, false);
        // The editor type was already chosen, so add-photo goes straight to the picker.
        App.appDependencies.getPreferencesManager().saveBoolean("choose_editor_key", true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GalleryFragment gallery = new GalleryFragment();
        // commitNow makes the fragment's view exist right away, and the idle lets work posted to
        // the main looper finish.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = gallery.requireView().findViewById(R.id.recyclerGalleryItems);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both rows are actually laid out, not only counted by the adapter.
        assertEquals(2, grid.getChildCount());

        gallery.requireView().findViewById(R.id.openGallery).performClick();
        assertEquals(1, sent.size());
        // The picker command carries the gallery fragment itself as its target.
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
        // After entering action mode and idling, the close and delete controls are expected to
        // show.
        gallery.enterActionMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.closeBtn)));
        assertTrue(StartTest.shows(gallery.requireView().findViewById(R.id.deleteBtn)));
        controller.destroy();
    }

    private GalleryFragment show(ActivityController<MainActivity> controller) {
        GalleryFragment gallery = new GalleryFragment();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /** A finger at the middle of where the view is on the screen: whatever lies on top there takes it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, computed from its location and size.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The events go to the root view rather than to the view itself, so whichever view lies on
        // top at that point receives them, as a real finger would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour the screen shows at the middle of the view. */
    private static int middle(View view) {
        // The whole root view is drawn into a bitmap the size of the window, so overlapping views
        // appear as they would on screen.
        Bitmap screen = Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        view.getRootView().draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Reads the pixel at the view's centre in window coordinates.
        return screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTopBarControlLooksApartAndTakesTheTouchesAtItsPlace() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = show(controller).requireView();
        // The four top-bar controls whose centre pixels are compared.
        int[] ids = {R.id.backBtn, R.id.openCamera, R.id.menuSupport, R.id.menuSettings};
        Set<Integer> looks = new HashSet<>();
        for (int id : ids) looks.add(middle(screen.findViewById(id)));
        // Four distinct colours mean no two controls look alike at their centre, and no single
        // covering view hides several of them.
        assertEquals(4, looks.size());

        // The camera asks for what the manifest declares.
        tap(screen.findViewById(R.id.openCamera));
        // The permissions in the last request the activity made after the camera tap.
        List<String> asked = Arrays.asList(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked);
        Context context = RuntimeEnvironment.getApplication();
        // Each permission asked for must also be declared in the package's manifest, read through
        // PackageManager with GET_PERMISSIONS.
        assertTrue(Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(),
            PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(asked));
        // The camera tap must not open the settings sheet.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("MenuBottomSheetDialog"));

        tap(screen.findViewById(R.id.menuSettings));
        // The settings control opens the bottom sheet tagged "MenuBottomSheetDialog".
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("MenuBottomSheetDialog"));
        assertFalse(Intercom.client().messengerShown);
        tap(screen.findViewById(R.id.menuSupport));
        // The support control opens the support messenger, whose shown flag is false before the
        // tap.
        assertTrue(Intercom.client().messengerShown);
        assertFalse(controller.get().isFinishing());
        tap(screen.findViewById(R.id.backBtn));
        // The back control finishes the activity, which was not finishing before.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theGiftBannerCountsTheSavedPhotosAndItsDialogOpensThePicker() {
        // Three saved photos, which the banner shows as "3/5".
        App.appDependencies.getPreferencesManager().saveInt("NUMBER_OF_SAVED_PHOTOS", 3);
        // The editor type counts as chosen, so the dialog's button leads straight to the picker.
        App.appDependencies.getPreferencesManager().saveBoolean("choose_editor_key", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GalleryFragment gallery = show(controller);
        View gift = gallery.requireView().findViewById(R.id.giftContainer);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("3/5", ((TextView) gallery.requireView().findViewById(R.id.gameStatusText)).getText().toString());

        gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by tag in the gallery's parent fragment manager.
        GameStatusDialog dialog = (GameStatusDialog) gallery.getParentFragmentManager().findFragmentByTag("GameStatusDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is one picker command, from the dialog's positive button, and it targets the
        // gallery.
        assertEquals(1, sent.size());
        assertSame(gallery, ((PickerRouteCommand) sent.get(0)).getTargetFragment());
        controller.destroy();
    }
}
