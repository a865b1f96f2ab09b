/*
 * Shows two guide dialogs in a Robolectric activity and drives their buttons. The first test hosts
 * a tutorial ShareGuideDialog aimed at a Target fragment and checks its title. It then checks that
 * the positive button calls the target's onActivityResult with request code 113, RESULT_OK and the
 * intent the dialog was built with. The second test starts MainActivity, asks EditorNavigatorImpl
 * to open the blemish guide, and checks the VideoGuideDialog's title, button text and video URI,
 * and that its close control removes it.
 */
package app.editor.view.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belmevio.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.EditorNavigatorImpl;
import app.core.services.CommandBus;
import app.ui.core.view.CoreDialogsTest;
import com.belmevio.photo.editor.main.view.MainActivity;

/** A video guide stands as a dialog with its type's title; its button hands the intent back. */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideDialogTest {

    /**
     * Records the last onActivityResult call so the test can assert what the dialog delivered.
     */
    public static class Target extends Fragment {
        int requestCode, resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void theTutorialGuideShowsItsTitleAndItsButtonAnswersTheTargetWithTheIntent() {
        // Drops handlers that other tests left on the static bus.
        CommandBus.handlers.clear();
        ActivityController<CoreDialogsTest.Host> controller = Robolectric.buildActivity(CoreDialogsTest.Host.class).setup();
        CoreDialogsTest.Host host = controller.get();
        Target target = new Target();
        // commitNow attaches the target synchronously, so it is in the fragment manager before the
        // dialog names it as its target.
        host.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        // The guide type travels as its enum ordinal under "guide_type", the same key that is read
        // back from the result.
        Intent intent = new Intent().putExtra("guide_type", GuideRouteCommand.GuideType.TUTORIAL.ordinal());

        ShareGuideDialog dialog = ShareGuideDialog.Companion.newInstance(
            GuideRouteCommand.GuideType.TUTORIAL, intent, GuideRouteCommand.Mode.TUTORIAL);
        dialog.setTargetFragment(target, 113);
        dialog.show(host.getSupportFragmentManager(), "guide");
        // show only commits a transaction; idling the main looper lets the dialog be created and
        // displayed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.requireDialog();
        assertEquals(host.getString(R.string.guide_tutorial_title),
            ((TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 113 is the request code given to setTargetFragment, echoed back unchanged.
        assertEquals(113, target.requestCode);
        assertEquals(Activity.RESULT_OK, target.resultCode);
        // The fallback is -1, which no ordinal can equal, so a missing extra fails this check.
        assertEquals(GuideRouteCommand.GuideType.TUTORIAL.ordinal(), target.data.getIntExtra("guide_type", -1));
        controller.destroy();
    }

    @Test
    public void theBlemishGuideOpensFromTheNavigatorWithItsTitleAndVideoAndCloses() {
        CommandBus.handlers.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The navigator is built on the shared bus, and the dialog is looked up only after the
        // main looper has been idled.
        new EditorNavigatorImpl(CommandBus.instance).openDialog(GuideRouteCommand.GuideType.BLEMISH);
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by the tag "VideoGuideDialog"; under any other tag this is null and
        // the next line throws.
        VideoGuideDialog dialog = (VideoGuideDialog) activity.getSupportFragmentManager().findFragmentByTag("VideoGuideDialog");
        android.view.View view = dialog.requireView();
        assertEquals(activity.getString(R.string.guide_blemish_title), ((TextView) view.findViewById(R.id.videoGuideTitle)).getText().toString());
        assertEquals(activity.getString(R.string.guide_start_now), ((TextView) view.findViewById(R.id.videoGuideButton)).getText().toString());
        // The video is expected as an android.resource URI built from the package name and the raw
        // resource id.
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.blemish_fix,
            shadowOf((android.widget.VideoView) view.findViewById(R.id.videoGuideVideo)).getVideoURIString());

        view.findViewById(R.id.videoGuideClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close click and an idle, the tag lookup finds nothing, so the dialog was
        // removed.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("VideoGuideDialog"));
        controller.destroy();
    }
}
