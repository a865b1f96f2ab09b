/*
 * Runs ShareFragment in a plain FragmentActivity with two 4×4 PNG files from the cache directory
 * as share requests. It observes the result through Robolectric's content resolver, package
 * manager and started-activity shadows. setUp waits until the status text shows the saved label,
 * so each test begins after the save has finished. Commands that the fragment posts on the command
 * bus are recorded in order for the back and paywall checks. The tests cover the gallery insert,
 * the share-more intent, the result returned to a target fragment, a single paywall command and
 * the visibility of the button row.
 */
package app.share.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.StartTest;
import com.norrebex.gradient.photo.android.core.domain.ShareRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.billing.commands.CompositeCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.LruBitmapCache;
import app.billing.commands.ScreenArgs;
import app.billing.commands.ToolCommand;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.share.ShareModule;
import app.share.presenter.SubscriptionCheckTask;

/** The share screen over two cached images written as PNG files, in a bare activity; commands go to a recording handler. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    private final List<ScreenArgs> sent = new ArrayList<>();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The bitmap cache comes from the share module's singleton, and the test images are stored
     * into it before the fragment starts.
     */
    private final LruBitmapCache cache = ShareModule.Companion.getInstance().getBitmapCache();
    /**
     * A bare fragment added to the activity and set as target, so that the back test can compare
     * the result's target against it.
     */
    private final Fragment target = new Fragment();
    private ActivityController<FragmentActivity> controller;
    private ShareFragment fragment;

    @Before
    public void setUp() throws Exception {
        CommandBus.handlers.clear();
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override public boolean canHandle(ScreenArgs command) { return true; }
            @Override public void handle(ScreenArgs command) { sent.add(command); }
        });
        // Storage permissions are granted in advance so the save path does not wait on a
        // permission request.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The saved-photo counter starts at 1 for every test.
        App.appDependencies.getPreferencesManager().saveInt("NUMBER_OF_SAVED_PHOTOS", 1);
        // The requests are listed in reverse: second.png with order 1 first, and first.png with
        // order 0 second. The save test thus shows that the order field, not the array position,
        // picks the image that is saved.
        ShareRequest[] requests = {request("second.png", 1), request("first.png", 0)};
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        manager.beginTransaction().add(target, "target").commitNow();
        fragment = ShareFragment.Companion.newInstance(requests, new Bundle());
        // Request code 7 links the share screen to the target fragment whose result the back test
        // reads.
        fragment.setTargetFragment(target, 7);
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        String saved = context.getString(app.resources2.StringResources.label_share_status_ok);
        // Saving runs asynchronously, so the loop alternates 10 ms sleeps with main-looper idles
        // for up to 200 rounds, about two seconds. The assertion after the loop fails if the saved
        // label never appears.
        for (int i = 0; i < 200 && !saved.equals(status()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(saved, status());
    }

    @After
    public void tearDown() {
        controller.destroy();
        CommandBus.handlers.clear();
    }

    private ShareRequest request(String name, int order) throws Exception {
        // Each image is written as a real PNG in the cache directory and also decoded into the
        // cache under the file's path, so both the file and the cache hold it.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cache.storeBitmap(file.getPath(), BitmapFactory.decodeFile(file.getPath()));
        return new ShareRequest(file.getPath(), name, order);
    }

    private String status() {
        return ((TextView) fragment.requireView().findViewById(app.share.R.id.statusText)).getText().toString();
    }

    /** The uri points at the saved image, readable through MediaStore's content resolver. */
    private void assertSavedImage(Uri uri) throws Exception {
        // Decoding through the content resolver and finding width 4 shows that the uri leads to
        // the 4×4 test image.
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals(4, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void savesTheFirstImageToTheGallery() {
        // A single insert, named first.png, shows that the order-0 request alone is saved. The
        // other image has also been dropped from the cache.
        assertEquals(1, shadowOf(context.getContentResolver()).getInsertStatements().size());
        assertEquals("first.png", shadowOf(context.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertNull(cache.loadBitmap(new File(context.getCacheDir(), "second.png").getPath()));
    }

    @Test
    public void shareMoreSendsTheSavedImageToAnyApp() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "some.app";
        // Registering one app for image/jpeg sends lets the share intent resolve, so the click
        // starts an activity the shadow can report.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
        fragment.requireView().findViewById(app.share.R.id.shareMoreBtn).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertSavedImage(started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backReturnsTheImageUriToTheTarget() throws Exception {
        fragment.requireView().findViewById(app.share.R.id.backBtn).performClick();
        // The last recorded command is a composite whose element at index 1 carries the fragment
        // result.
        FragmentResultArgs result = (FragmentResultArgs) ((CompositeCommand) sent.get(sent.size() - 1)).commands.get(1);
        assertEquals(target, result.getTargetFragment());
        // The image uri travels as the string extra "image_uri" and is parsed back before being
        // read.
        assertSavedImage(Uri.parse(result.getData().getStringExtra("image_uri")));
    }

    @Test
    public void anUnpaidUserGetsThePaywallOnce() {
        // Advancing the looper by one second lets any delayed work the fragment scheduled run
        // before the task is run once more by hand. Across the whole test one command must have
        // been sent, and it must be a subscription ToolCommand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        new SubscriptionCheckTask(fragment.presenter).run();
        assertEquals(1, sent.size());
        assertTrue(((ToolCommand) sent.get(0)).getType() instanceof ToolCommand.ToolCommandType.Subscription);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBackButtonAndTheShareRowShowOnTheScreen() {
        // Native graphics mode is set for this test alone, and each of the four buttons is checked
        // with StartTest.shows.
        for (int id : new int[] {app.share.R.id.backBtn, app.share.R.id.shareInstagramBtn, app.share.R.id.shareTwitterBtn, app.share.R.id.shareMoreBtn}) {
            assertTrue(StartTest.shows(fragment.requireView().findViewById(id)));
        }
    }
}
