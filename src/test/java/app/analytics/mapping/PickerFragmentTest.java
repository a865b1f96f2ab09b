/*
 * Drives PickerFragment inside a Robolectric FragmentActivity against MediaStoreProvider. Rows are
 * inserted through the content resolver, the fragment is opened, and its background queries are
 * waited on with settle. Items are then clicked by laying out their RecyclerView. Every ScreenArgs
 * the fragment sends to CommandBus is captured in dispatched by a catch-all handler. CommandBus's
 * handler list is static, so setUp and tearDown clear it around each test.
 */
package app.analytics.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.R;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.billing.commands.CompositeCommand;
import app.billing.commands.DalroRiaRouteCommand;
import app.billing.commands.DataRouteCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.gallery.Album;

@RunWith(RobolectricTestRunner.class)
public class PickerFragmentTest {

    /**
     * Commands in the order the bus delivered them. The tests take them out with remove(0) to
     * check each one in turn.
     */
    private final List<ScreenArgs> dispatched = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        // The handler list is static and outlives a single test, so handlers left by earlier tests
        // are removed first.
        CommandBus.handlers.clear();
        // Accepts every command, so each dispatched command is recorded here.
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override
            public boolean canHandle(ScreenArgs command) {
                return true;
            }

            @Override
            public void handle(ScreenArgs command) {
                dispatched.add(command);
            }
        });
        // Registered under MediaStore's authority, so resolver calls for MediaStore URIs reach the
        // in-memory table.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Granted before the activity is built, so the permission is already held when the picker
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Destroys the activity and clears the static handlers so that nothing leaks into the next
        // test.
        controller.destroy();
        CommandBus.handlers.clear();
    }

    @Test
    public void listsAllPhotosAndTheAlbumsAndOpensAnAlbum() {
        insert(1, "Camera", "/dcim/a.jpg", 10, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        insert(1, "Camera", "/dcim/b.jpg", 30, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        insert(2, "Screenshots", "/shots/c.jpg", 20, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // A video with the newest date (40). It appears neither in the photo list nor in any album
        // count.
        insert(2, "Screenshots", "/shots/d.mp4", 40, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        PickerFragment picker = open(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, new Bundle(), false), 3);

        // Photos come newest first by date: b (30), c (20), a (10). The video row is left out.
        assertEquals(List.of("/dcim/b.jpg", "/shots/c.jpg", "/dcim/a.jpg"), paths(picker));
        List<Album> albums = picker.getAlbums();
        // Album 0 counts all three photos and uses the newest one, b, as its cover. Camera has two
        // photos with cover b, the newer of a (10) and b (30). Screenshots counts only c, because
        // d is a video.
        assertEquals(new Album(0, "All photos", 3, "/dcim/b.jpg", true), albums.get(0));
        assertEquals(new Album(1, "Camera", 2, "/dcim/b.jpg", false), albums.get(1));
        assertEquals(new Album(2, "Screenshots", 1, "/shots/c.jpg", false), albums.get(2));
        assertEquals(View.VISIBLE, picker.requireView().findViewById(R.id.albumsGroup).getVisibility());

        // Position 2 of the albums list is Screenshots. The photo list reloads in the background,
        // so settle waits until it holds one photo.
        click(picker, R.id.recyclerAlbums, 2);
        settle(() -> picker.getPhotos().size() == 1);
        assertEquals(List.of("/shots/c.jpg"), paths(picker));
    }

    @Test
    public void withoutPhotosOnlyAnEmptyAllPhotosIsListed() {
        PickerFragment picker = open(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, new Bundle(), false), 1);
        // With no rows, the only album is "All photos" with a count of 0 and a null cover path.
        assertEquals(List.of(new Album(0, "All photos", 0, null, true)), picker.getAlbums());
        assertTrue(picker.getPhotos().isEmpty());
    }

    @Test
    public void aPickedPhotoGoesToTheEditorTheFaceChooserOrBackToTheTarget() {
        insert(1, "Camera", "/dcim/a.jpg", 10, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        Bundle bundle = new Bundle();
        bundle.putString("feature", "beauty");

        // Two albums (All photos and Camera) are waited for. With the last constructor argument
        // false, clicking the one photo sends a DataRouteCommand that carries the photo and the
        // caller's bundle, with replace set.
        click(open(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, bundle, false), 2), R.id.recyclerPhotos, 0);
        DataRouteCommand editor = (DataRouteCommand) dispatched.remove(0);
        assertEquals(new PhotoContainer("/dcim/a.jpg", false), editor.getData());
        assertEquals("beauty", editor.getBundle().getString("feature"));
        assertTrue(editor.getReplace());

        // The same picker with the last argument true sends a DalroRiaRouteCommand with the photo
        // and no target fragment instead.
        click(open(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, bundle, true), 2), R.id.recyclerPhotos, 0);
        DalroRiaRouteCommand chooser = (DalroRiaRouteCommand) dispatched.remove(0);
        assertEquals(new PhotoContainer("/dcim/a.jpg", false), chooser.getData());
        assertNull(chooser.getTargetFragment());

        Fragment target = new Fragment();
        // commitNow adds the target synchronously, so it is already in the activity's fragment
        // manager when the picker is opened with it.
        controller.get().getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        // ScreenAfter.BACK sends one CompositeCommand. Its second command carries the result back
        // to the target: request code 998, RESULT_OK, and the photo under the "data" extra.
        click(open(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.BACK, target, true, bundle, false), 2), R.id.recyclerPhotos, 0);
        List<ScreenArgs> back = ((CompositeCommand) dispatched.remove(0)).commands;
        FragmentResultArgs result = (FragmentResultArgs) back.get(1);
        assertEquals(target, result.getTargetFragment());
        assertEquals(998, result.getRequestCode());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Intent data = result.getData();
        assertEquals(new PhotoContainer("/dcim/a.jpg", false), data.getSerializableExtra("data"));
        // Each of the three clicks dispatched exactly one command, so nothing is left after the
        // three removes.
        assertTrue(dispatched.isEmpty());
    }

    /**
     * Columns not set here stay null. date_added and date_modified get the same value, which fixes
     * the photo order in the assertions.
     */
    private void insert(long bucketId, String bucket, String path, long date, int mediaType) {
        ContentValues row = new ContentValues();
        row.put("bucket_id", bucketId);
        row.put("bucket_display_name", bucket);
        row.put("_data", path);
        row.put("date_added", date);
        row.put("date_modified", date);
        row.put("media_type", mediaType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** Opens the picker as the activity's screen and waits for "All photos" and the albums. */
    private PickerFragment open(PickerRouteCommand command, int albums) {
        PickerFragment picker = PickerFragment.Companion.newInstance(command);
        // commitNow runs the fragment's lifecycle immediately. Its background queries still have
        // to finish, so the album count is awaited. The count is "All photos" plus one entry per
        // bucket holding photos.
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, picker).commitNow();
        settle(() -> picker.getAlbums().size() == albums);
        return picker;
    }

    private static void click(PickerFragment picker, int recyclerId, int position) {
        RecyclerView recycler = picker.requireView().findViewById(recyclerId);
        // The RecyclerView has no size under Robolectric until it is measured. An exact 1080×1920
        // measure and layout binds the view holders. Without them,
        // findViewHolderForAdapterPosition returns null and the click throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> paths(PickerFragment picker) {
        List<String> paths = new ArrayList<>();
        picker.getPhotos().forEach(photo -> paths.add(photo.getPath()));
        return paths;
    }

    /** Runs the main looper until the background queries have posted what the condition waits for. */
    private static void settle(java.util.function.BooleanSupplier done) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds. The sleep lets
        // background threads post their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever was posted after the last check. settle itself never fails; a
        // condition that never became true shows up in the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
