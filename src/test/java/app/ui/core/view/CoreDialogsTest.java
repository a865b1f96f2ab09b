/*
 * Checks how each dialog hands its result back. The rating dialog calls the host as its
 * RatingDialog.RatingDialogListener, the menu sheet dispatches a ToolCommand on the command bus or
 * starts a view intent, and the editor chooser calls onActivityResult on its target fragment. A
 * fresh host is built for each test after the static bus handlers are cleared. The show and click
 * helpers drain the main looper, so transactions and click effects are done before any assert.
 */
package app.ui.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.norrebex.gradient.photo.android.core.domain.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.analytics.listener.RatingDialog;
import app.billing.commands.ScreenArgs;
import app.billing.commands.ToolCommand;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;

/** The rating dialog, the settings sheet and the editor chooser, each shown on a plain host. */
@RunWith(RobolectricTestRunner.class)
public class CoreDialogsTest {
    private Host host;

    /**
     * The theme is set before super.onCreate so it is in place when AppCompat builds the window
     * there; ratings are only recorded, never acted on.
     */
    public static class Host extends AppCompatActivity implements RatingDialog.RatingDialogListener {
        /**
         * Null until a rating reaches the listener, so the first test can tell "nothing sent"
         * apart from any star count.
         */
        Integer rating;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRatingSelected(RatingDialog dialog, int rating) {
            this.rating = rating;
        }

        @Override
        public void onRatingCancelled() {
        }
    }

    public static class Target extends Fragment {
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Before
    public void showTheHost() {
        CommandBus.handlers.clear();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Adds the dialog under the tag "dialog" and runs the transaction; requireView throws if the
     * dialog's view was not created.
     */
    private View show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendIsIgnoredUntilStarsArePickedThenTheRatingReachesTheListener() {
        RatingDialog.Companion.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getSupportFragmentManager().findFragmentByTag("RatingDialog").requireView();
        click(root, R.id.dialogRatingSendButton);
        assertNull(host.rating);

        View stars = root.findViewById(R.id.dialogRatingRatingBar);
        // With five equal stars across the bar, 0.7 of its width is 3.5 star widths in, inside the
        // fourth star, which matches the rating 4 asserted below.
        float x = stars.getWidth() * 0.7f;
        // A lone ACTION_UP, with no down before it, is enough to set the stars, as the rating 4
        // below shows.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1f, 0));
        click(root, R.id.dialogRatingSendButton);
        assertEquals(Integer.valueOf(4), host.rating);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("RatingDialog"));
    }

    @Test
    public void subscriptionOpensThePaywallForAnUnpaidUserAndTermsOpenTheLink() {
        List<ScreenArgs> sent = new ArrayList<>();
        // Takes every ScreenArgs, since canHandle answers true for all, and keeps them in order so
        // sent.get(0) is the first command the sheet dispatched.
        CommandBus.instance.addHandler(new CommandHandler() {
            public boolean canHandle(ScreenArgs command) { return true; }
            public void handle(ScreenArgs command) { sent.add(command); }
        });
        App.appDependencies.getPreferencesManager().saveBoolean("subscription_enabled", true);

        click(show(MenuBottomSheetDialog.Companion.newInstance(true)), R.id.subscriptionBtn);
        assertSame(ToolCommand.ToolCommandType.Subscription.INSTANCE, ((ToolCommand) sent.get(0)).getType());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.link_terms_of_use)));
        // The shadow package manager reports no activity for an intent until one is registered;
        // this makes the exact terms intent resolvable.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        click(show(MenuBottomSheetDialog.Companion.newInstance(true)), R.id.termsOfUseBtn);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    @Test
    public void pickingBeautyHandsTheChoiceBackToTheTarget() {
        Target target = new Target();
        // commitNow attaches the target at once, before the dialog names it as its target
        // fragment.
        host.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        ChoosePhotoEditorTypeDialog dialog = ChoosePhotoEditorTypeDialog.Companion.newInstance(true, Project.Type.LAYERS);
        // The request code given here is the one the target must receive.
        dialog.setTargetFragment(target, 116);
        View root = show(dialog);

        click(root, R.id.editorChooserRadioBtnBeauty);
        click(root, R.id.editorChooserBtn);
        assertEquals(116, target.requestCode);
        // The choice comes back as the ordinal of Project.Type under "editorChooserData"; -1 means
        // the extra is missing.
        assertEquals(Project.Type.BEAUTY.ordinal(), target.data.getIntExtra("editorChooserData", -1));
        assertTrue(target.data.getBooleanExtra("choose_editor_gallery_flag", false));
    }

    @Test
    public void theRatingBarShowsAsManyFilledStarsAsTheRatingAndNoStarOutsideTheRow() {
        RatingDialog.Companion.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View stars = host.getSupportFragmentManager().findFragmentByTag("RatingDialog").requireView().findViewById(R.id.dialogRatingRatingBar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1f, 0));
        // The star last drawn at each place is the one seen there.
        java.util.TreeMap<Float, android.graphics.Bitmap> seen = new java.util.TreeMap<>();
        // Draws the bar onto a canvas that keeps each bitmap passed to drawBitmap(Bitmap, float,
        // float, Paint), keyed by its left edge. The TreeMap sorts the stars left to right; other
        // drawBitmap overloads are not recorded.
        stars.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(stars.getWidth(), stars.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(android.graphics.Bitmap bitmap, float left, float top, android.graphics.Paint paint) {
                seen.put(left, bitmap);
            }
        });
        // Read by reflection from the bar's field named "fillStarBitmap", so renaming that field
        // breaks this test.
        android.graphics.Bitmap fill = org.robolectric.util.ReflectionHelpers.getField(stars, "fillStarBitmap");
        assertEquals(5, seen.size());
        assertTrue(seen.firstKey() >= 0);
        // The four leftmost positions must have drawn the fill bitmap and the fifth another one,
        // matching the rating 4.
        assertEquals(java.util.Arrays.asList(fill, fill, fill, fill), new ArrayList<>(seen.values()).subList(0, 4));
        assertTrue(new ArrayList<>(seen.values()).get(4) != fill);
    }
}
