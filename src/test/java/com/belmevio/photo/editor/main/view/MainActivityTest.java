/*
 * Drives MainActivity's navigation through the static CommandBus and the main router, checking
 * which fragment sits in R.id.container after each step. It also checks that the rating dialog
 * command leads to the store only for a high rating. Handlers are cleared before each test, and
 * the main looper is drained after each dispatch whose screen change is posted. Other tests reuse
 * the screen helper to read the current screen.
 */
package com.belmevio.photo.editor.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.analytics.listener.RatingDialog;
import app.analytics.mapping.PickerFragment;
import app.billing.commands.RateDialogCommand;
import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.onboarding.view.OnboardingFragment;
import app.subscriptions.SubscriptionsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearStaleHandlers() {
        // The bus holds handlers statically; without clearing, handlers of activities from earlier
        // tests would answer these commands too.
        CommandBus.handlers.clear();
    }

    @Test
    public void commandsOnTheBusOpenScreensAndHandResultsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A command of a type no handler expects: dispatch must answer false for it.
        assertFalse(CommandBus.instance.dispatch(new ScreenArgs() {}));
        // Kept to check below that the result route returns to this same instance.
        Fragment onboarding = screen(activity);
        assertTrue(onboarding instanceof OnboardingFragment);

        CommandBus.instance.dispatch(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, new android.os.Bundle(), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof PickerFragment);
        activity.onBackPressed();
        CommandBus.instance.dispatch(new SubscriptionsRouteCommand());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof SubscriptionsFragment);

        List<Integer> results = new ArrayList<>();
        Fragment target = new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                results.add(requestCode);
                results.add(resultCode);
            }
        };
        // Routing a result must deliver request code 7 and RESULT_OK to the target. It must also
        // leave the first screen, the onboarding instance, in the container.
        App.appDependencies.getMainRouter().getValue().routeForResult(target, 7, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, Activity.RESULT_OK), results);
        assertEquals(onboarding, screen(activity));

        // Back on the first remaining screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void theRatingDialogCommandAsksForARatingAndAGoodOneGoesToTheStore() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        CommandBus.instance.dispatch(new RateDialogCommand(new PhotoContainer("photo.jpg", false)));
        shadowOf(Looper.getMainLooper()).idle();
        // get throws NoSuchElementException if the command put no RatingDialog among the
        // fragments.
        RatingDialog dialog = (RatingDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(RatingDialog.class::isInstance).findFirst().get();
        // Ratings are fed to the activity directly as the dialog's listener: 3 starts no activity,
        // while 5 starts a view of the app's own store page.
        activity.onRatingSelected(dialog, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRatingSelected(dialog, 5);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        controller.destroy();
    }

    /**
     * Null when nothing is in the container.
     */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
