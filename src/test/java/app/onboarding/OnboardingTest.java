/*
 * Runs MainActivity under Robolectric through the onboarding flow and checks the screens shown and
 * the analytics events logged. The first test clicks next through at most four pages until another
 * screen takes over, and expects the subscriptions screen with an onboarding source and three
 * logged events. It then closes the paywall to reach the gallery and builds a fresh activity that
 * must open straight on the gallery. The second test jumps the slider to its second page and taps
 * that page's try button, expecting the type "retouch". The command bus's handler list is cleared
 * before each test.
 */
package app.onboarding;

import static app.analytics.events.EventTrackerAdapterTest.mixpanelEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.main.view.MainActivity;
import com.belmevio.photo.editor.onboarding.view.OnboardingView;
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.services.CommandBus;
import app.gallery.view.GalleryFragment;
import app.onboarding.view.OnboardingFragment;
import app.subscriptions.SubscriptionsFragment;
import ui.ids.ViewIds;

import static com.belmevio.photo.editor.main.view.MainActivityTest.screen;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void clearStaleHandlers() {
        // Handlers left on the bus by earlier activities would otherwise react to this test's
        // commands.
        CommandBus.handlers.clear();
    }

    @Test
    public void theFirstRunWalksThePagesToThePaywallAndALaterRunSkipsThem() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(screen(activity) instanceof OnboardingFragment);
        // The loop stops at whichever comes first, four clicks or a screen other than onboarding,
        // so a flow with fewer pages still reaches the paywall. Idling after each click lets the
        // fragment transaction run.
        for (int page = 0; page < 4 && screen(activity) instanceof OnboardingFragment; page++) {
            activity.findViewById(ViewIds.nextButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        SubscriptionsFragment paywall = (SubscriptionsFragment) screen(activity);
        assertEquals(SubscriptionsRouteCommand.Source.Onboarding.INSTANCE,
                paywall.requireArguments().getParcelable("subscriptions_source"));
        // Each call looks one event up by name and discards the result.
        mixpanelEvent(RuntimeEnvironment.getApplication(), "first_launch");
        mixpanelEvent(RuntimeEnvironment.getApplication(), "onboarding_started");
        mixpanelEvent(RuntimeEnvironment.getApplication(), "onboarding_finished");
        paywall.requireView().findViewById(R.id.closeSubscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof GalleryFragment);
        controller.destroy();

        // A new activity in the same test process sees the state the first run left behind and
        // opens directly on the gallery.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(screen(controller.get()) instanceof GalleryFragment);
        controller.destroy();
    }

    @Test
    public void tryingAPageEffectLogsItsType() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        OnboardingView onboarding = activity.findViewById(ViewIds.onboardingView);
        // Auto scrolling is stopped so the page set below stays in place while its view holder is
        // looked up.
        onboarding.stopAutoScroll();
        ViewPager2 slider = activity.findViewById(ViewIds.slider);
        slider.setCurrentItem(1, false);
        // setCurrentItem without smooth scrolling jumps straight to index 1, and idling lets the
        // pager lay that page out. ViewPager2 keeps its pages in an internal RecyclerView at child
        // 0, whose holder for position 1 contains the try button clicked next.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) slider.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(ViewIds.tryButton).performClick();
        assertEquals("retouch", mixpanelEvent(activity, "user_tried_effect_on_onboarding").getString("type"));
        controller.destroy();
    }
}
