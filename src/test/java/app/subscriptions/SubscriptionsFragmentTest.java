/*
 * Opens the paywall inside MainActivity and checks its buttons under Robolectric. Setup seeds the
 * shared Purchases instance with one annual package, builds the activity, dispatches a
 * SubscriptionsRouteCommand on the static command bus and drains the main looper. Each test
 * therefore begins with SubscriptionsFragment in the container, then clicks by id, drains the
 * looper again and reads the toast, the started intent or the current screen.
 */
package app.subscriptions;

import static com.belmevio.photo.editor.main.view.MainActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.main.view.MainActivity;
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.services.CommandBus;
import app.gallery.view.GalleryFragment;
import app.onboarding.view.OnboardingPresenter;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openThePaywall() {
        // The handlers list is static, so handlers left by activities of earlier tests would still
        // receive the route command below.
        CommandBus.handlers.clear();
        // Saved before the activity is built, so its start already finds onboarding done.
        App.appDependencies.getPreferencesManager().saveBoolean(OnboardingPresenter.ONBOARDING_SHOWN, true);
        // Must be set before the paywall is shown; the price "$19.99" is the text the first test
        // expects in the description.
        Purchases.Companion.getSharedInstance().setOfferings(new Offerings(new Offering("default",
                List.of(new Package("$rc_annual", new SkuDetails("year", "$19.99"))))));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        CommandBus.instance.dispatch(new SubscriptionsRouteCommand());
        idle();
    }

    @Test
    public void theOfferShowsTheStorePriceAndBuyingItIsAnsweredUnpaid() {
        assertEquals("Then $19.99 a year", text(R.id.text_description));
        activity.findViewById(R.id.nextButton).performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(screen(activity) instanceof SubscriptionsFragment);
        controller.destroy();
    }

    @Test
    public void restoreFindsNoSubscriptionAndCloseLeavesThePaywall() {
        activity.findViewById(R.id.subscription_terms).performClick();
        idle();
        // The terms button is checked only through the intent it starts, which must be a view
        // intent.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());

        activity.findViewById(R.id.restore).performClick();
        idle();
        assertEquals(activity.getString(R.string.message_subscription_doesnt_restored), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof SubscriptionsFragment);

        activity.findViewById(R.id.closeSubscription).performClick();
        idle();
        assertTrue(screen(activity) instanceof GalleryFragment);
        controller.destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper; clicks and dispatches whose effects are posted
     * show them only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
