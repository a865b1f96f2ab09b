/*
 * Checks that an analytics event passed to EventTrackerAdapter reaches, through CompositeTracker,
 * every event tracker under its mapped name and attributes, under Robolectric. The first test
 * wires the Firebase, AppMetrica, Mixpanel and logging trackers together and reads the result back
 * from AppMetrica's in-memory queue and from the database Mixpanel's worker writes. The second
 * test uses Recorder, which turns each track, user-property and screen call into one string.
 * Comparing that list shows which call each kind of event becomes and in what order.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mixpanel.android.mpmetrics.MPConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.analytics.MixpanelTracker;
import app.analytics.api.EventTracker;
import app.analytics.api.TrackingMarker;
import app.analytics.trackers.FirebaseAnalyticsTracker;
import app.analytics.trackers.LoggingAnalyticsTracker;
import app.analytics.trackers.ReportEventTask;
import app.analytics.trackers.YandexMetricaAnalyticsTracker;
import app.analytics.tracking.wrapper.ScreenTrackerDecorator;
import app.billing.callbacks.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerAdapterTest {
    /** Mixpanel's servers, pointed at a closed port of this machine. */
    private static final String MIXPANEL_SERVER = "http://127.0.0.1:9/";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anEventReachesEveryTrackerWithItsMappedNameAndAttributes() throws Exception {
        // All four Mixpanel endpoints are set on the shared config before MixpanelAPI.getInstance
        // runs below. The event is then checked in Mixpanel's local database, not on a server.
        MPConfig config = MPConfig.getInstance(context);
        config.setEventsEndpoint(MIXPANEL_SERVER);
        config.setPeopleEndpoint(MIXPANEL_SERVER);
        config.setGroupsEndpoint(MIXPANEL_SERVER);
        config.setDecideEndpoint(MIXPANEL_SERVER);
        YandexMetricaAnalyticsTracker appMetrica = new YandexMetricaAnalyticsTracker();
        List<EventTracker> trackers = List.of(
                new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance()),
                appMetrica,
                new MixpanelTracker(MixpanelAPI.getInstance(context, "token")),
                new LoggingAnalyticsTracker());
        // The first list is empty here. In the second test that list holds the screen decorator,
        // and this test only exercises the event path.
        CompositeTracker composite = new CompositeTracker(Collections.emptyList(), trackers);

        // The same composite serves as both of the adapter's collaborators.
        new EventTrackerAdapter(composite, composite).trackEvent(new MessageEvent("7", "Sale", "Half price"));

        // Map.equals compares entries only, so the queued map may be of any Map type as long as it
        // holds exactly these three pairs.
        Map<String, String> attributes = Map.of("id", "7", "title", "Sale", "message", "Half price");
        ReportEventTask queued = (ReportEventTask) appMetrica.eventsQueue.get(0);
        assertEquals("push_tapped", queued.eventName);
        assertEquals(attributes, queued.attributes);
        // optString gives an empty string for a missing key, so an attribute absent from
        // Mixpanel's properties fails the equality below instead of throwing.
        JSONObject mixpanelProperties = mixpanelEvent(context, "push_tapped");
        attributes.forEach((key, value) -> assertEquals(value, mixpanelProperties.optString(key)));
        // AppMetrica's queue is sent after its start delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Once the queue has been sent the field is null, so the get(0) above has to run before
        // the looper is idled.
        assertNull(appMetrica.eventsQueue);
    }

    @Test
    public void eachKindOfEventBecomesItsOwnCall() {
        Recorder recorder = new Recorder();
        CompositeTracker composite = new CompositeTracker(
                List.of(new ScreenTrackerDecorator(recorder, recorder)), List.of(recorder));
        EventTrackerAdapter adapter = new EventTrackerAdapter(composite, composite);
        EnteredActionEvent entered = new EnteredActionEvent();
        entered.action = EnteredActionEvent.Action.SETTINGS;
        Locale locale = Locale.getDefault();
        // Under a Turkish default locale, case changes that depend on the default locale turn "I"
        // into a dotless i. The expected "settings_entered" therefore checks that event names are
        // built independently of the locale.
        Locale.setDefault(new Locale("tr"));
        try {
            adapter.trackEvent(ToolbarClickEvent.INSTANCE);
            adapter.trackEvent(entered);
        } finally {
            // Restored in finally so that a failing call cannot leave the Turkish locale in place
            // for later tests.
            Locale.setDefault(locale);
        }
        // The expected list shows that this event becomes a setUserProperties call with
        // ab_test_onboarding_beauty_started=long rather than a track call.
        adapter.trackEvent(new OnboardingModeEvent(OnboardingModeEvent.ModeType.LONG));
        // A marker with no mapping produces no call: five events and deliveries go in, and only
        // four strings come out.
        adapter.trackEvent(new TrackingMarker() {});
        // Goes through the composite's first list, so the ScreenTrackerDecorator forwards it to
        // Recorder.deliver as "screen Editor".
        adapter.deliver(Robolectric.buildActivity(Activity.class).get(), "Editor");

        // List equality also checks order, so the four calls must arrive in the order the adapter
        // was called.
        assertEquals(List.of("first_launch {}", "settings_entered {}",
                "properties {ab_test_onboarding_beauty_started=long}", "screen Editor"), recorder.calls);
    }

    /** The properties of the event Mixpanel's worker has stored for sending. */
    public static JSONObject mixpanelEvent(Context context, String name) throws Exception {
        // Mixpanel's worker writes events on its own thread into this database, so the file may
        // not exist yet when polling starts.
        File file = context.getDatabasePath("mixpanel");
        // Up to 100 tries. Because Thread.sleep is in the update clause, it also runs after each
        // continue, which gives about 5 seconds (100 × 50 ms) before giving up.
        for (int tries = 0; tries < 100; tries++, Thread.sleep(50)) {
            if (!file.exists()) continue;
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
                while (rows.moveToNext()) {
                    // Each row's data column is a JSON object with the event name under "event"
                    // and its attributes under "properties". The first row with a matching name
                    // wins.
                    JSONObject event = new JSONObject(rows.getString(0));
                    if (name.equals(event.getString("event"))) return event.getJSONObject("properties");
                }
            } catch (SQLiteException notCreatedYet) {
            }
        }
        // Reached only when no matching row appeared within all 100 tries.
        throw new AssertionError(name + " not stored by Mixpanel");
    }

    /**
     * Implements both EventTracker and ResultCallback, so one object can sit behind the decorator
     * on both sides. Params are formatted with Map.toString, which is why an event without
     * attributes appears as "{}".
     */
    private static final class Recorder implements EventTracker, ResultCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void track(String name, Map<String, ?> params) {
            calls.add(name + " " + params);
        }

        @Override
        public void setUserProperties(Map<String, String> properties) {
            calls.add("properties " + properties);
        }

        @Override
        public void deliver(Activity activity, String screenName) {
            calls.add("screen " + screenName);
        }
    }
}
