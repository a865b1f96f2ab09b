/*
 * Checks FeatureBase.doIfSubscribed with subscriptions switched on in the shared App dependencies.
 * It runs one premium tool and one free tool through an anonymous FeatureBase, with the remaining
 * members left as no-ops. The free tool's action runs, and the premium one instead sends a single
 * SubscriptionsRouteCommand to the paywall, recorded on the static CommandBus.
 */
package app.editor.feature.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmevio.photo.editor.App;
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.editor.model.EditorNavigatorImpl;
import app.editor.model.ToolType;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FeatureBaseTest {

    private FeatureBase feature(ToolType tool) {
        // The navigator sends through the static CommandBus, so the handler registered in the test
        // sees its commands.
        return new FeatureBase(new EditorNavigatorImpl(CommandBus.instance), tool) {
            // These members are left empty so that only the subscription check decides whether the
            // action runs.
            public void apply(kotlin.jvm.functions.Function0<Unit> callback) {}
            public void close(kotlin.jvm.functions.Function0<Unit> callback) {}
            public void open(kotlin.jvm.functions.Function0<Unit> callback) {}
            public void forceClose(kotlin.jvm.functions.Function0<Unit> callback) {}
            public void applyFeature(kotlin.jvm.functions.Function2<? super String, ? super FeatureResult, Unit> callback) {}
        };
    }

    @Test
    public void premiumToolOpensThePaywallForAnUnpaidUserAndAFreeToolRuns() {
        // Handlers are static and shared, so they are cleared first, otherwise commands could
        // reach handlers from earlier tests.
        CommandBus.handlers.clear();
        List<ScreenArgs> sent = new ArrayList<>();
        CommandBus.instance.addHandler(new CommandHandler() {
            public boolean canHandle(ScreenArgs command) { return true; }
            public void handle(ScreenArgs command) { sent.add(command); }
        });
        // The flag is saved through the app-wide preferences that the subscriptions manager below
        // reads, which turns on gating for unpaid users.
        App.appDependencies.getPreferencesManager().saveBoolean("subscription_enabled", true);
        List<ToolType> ran = new ArrayList<>();

        for (ToolType tool : new ToolType[]{ToolType.RETOUCH, ToolType.WHITENING}) {
            feature(tool).doIfSubscribed(App.appDependencies.getSubscriptionsManager(), () -> { ran.add(tool); return Unit.INSTANCE; });
        }

        // RETOUCH is gated and WHITENING is free, so only WHITENING appears in the list of tools
        // that ran.
        assertEquals(List.of(ToolType.WHITENING), ran);
        // Exactly one command is sent: the paywall route for RETOUCH; the free tool sends nothing.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof SubscriptionsRouteCommand);
    }
}
