/*
 * Drives InAppUpdateManager with Play's FakeAppUpdateManager through a full flexible update. The
 * steps are: request, confirmation dialog, user acceptance, download start, download completion.
 * The main looper is idled after each fake event so the manager's listeners run. The test checks
 * for a confirmation dialog, a toast when the download starts, and one posted notification when it
 * finishes.
 */
package app.billing.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.android.core.model.notification.NotificationMetadataProvider;
import app.photo.marker.NotificationBuilder;

import com.belmevio.photo.editor.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateManagerTest {

    @Test
    public void startsAnAvailableUpdateAndNotifiesWhenItIsDownloaded() {
        Context context = RuntimeEnvironment.getApplication();
        FakeAppUpdateManager play = new FakeAppUpdateManager(context);
        // Marks an update with available version code 2 as offered by the fake Play store.
        play.setUpdateAvailable(2);
        InAppUpdateManager manager = new InAppUpdateManager(context, new NotificationBuilder(context),
                new NotificationMetadataProvider(context), play);

        // The request needs a live activity to launch the update flow; idling then completes the
        // update-info task so the dialog can appear.
        manager.requestUpdate(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isConfirmationDialogVisible());

        play.userAcceptsUpdate();
        // Acceptance and download start must come in this order, because the fake rejects download
        // events before the user accepts.
        play.downloadStarts();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.dialog_app_updated_starting_popup), ShadowToast.getTextOfLatestToast());

        play.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted through the NotificationBuilder passed in, so exactly one
        // entry shows that completion was handled once.
        assertEquals(1, shadowOf(notifications).size());
    }
}
