/*
 * Checks that push tokens reach a push endpoint and that the "IS_PUSH_TOKEN_SENT" and "PUSH_TOKEN"
 * preferences follow the outcome. Two tests build a NotificationManager by hand against an okhttp
 * MockWebServer, one reachable and one already shut down, and block on the returned coroutine Job.
 * The third starts the app's PushServer at the configured base URL and calls the application's
 * onCreate three times, checking which starts post the stored token. The tests read and write
 * preferences through the Robolectric application.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.android.core.model.notification.NotificationMetadataProvider;
import app.billing.DispatcherHolder;
import app.billing.PreferenceStore;
import app.billing.commands.JsonParser;
import app.core.services.PreferencesManager;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import push.api.PushApiService;
import push.server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final JsonParser jsonParser = new JsonParser();
    /**
     * Preferences are built over the Robolectric application, so the values the manager writes can
     * be read back here once the job ends.
     */
    private final PreferenceStore prefs = new PreferenceStore(context, jsonParser, FirebaseRemoteConfig.getInstance());

    private void sendToken(MockWebServer server) throws Exception {
        // The client points at the mock server's root URL, so the path the server records is the
        // endpoint path alone.
        PushApiService api = PushApiService.Companion.create(server.url("/").toString(), jsonParser.getMoshi());
        Job job = new NotificationManager(api, new DispatcherHolder(), prefs, new NotificationMetadataProvider(context))
                .sendPushToken("token-1");
        // runBlocking with a lambda that joins the job turns the asynchronous send into a blocking
        // call. The assertions after it run only once the job has completed, whether the send
        // succeeded or failed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
    }

    @Test
    public void registersTheTokenWithThePushServer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One empty default response is queued, which is enough for the single token request.
            // Port 0 lets the system pick a free loopback port.
            server.enqueue(new MockResponse());
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            sendToken(server);
            RecordedRequest request = server.takeRequest();
            assertEquals("/push/token", request.getPath());
            // Matching a JSON fragment keeps the check independent of field order and of any other
            // fields in the body.
            assertTrue(request.getBody().readUtf8().contains("\"token\":\"token-1\""));
        }
        assertTrue(prefs.getBoolean("IS_PUSH_TOKEN_SENT", false));
        assertEquals("token-1", prefs.getString("PUSH_TOKEN", null));
    }

    @Test
    public void aTokenTheServerNeverGotIsNotMarkedSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Shutting the server down right after start keeps its URL but refuses connections, so the
        // send fails at the network level.
        server.shutdown();
        sendToken(server);
        assertFalse(prefs.getBoolean("IS_PUSH_TOKEN_SENT", false));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and returns quietly on
        // timeout. The assertion that follows reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
    }

    /** Each start of the app sends the stored token where it was never sent, or was sent from another version. */
    @Test
    public void theAppSendsAStoredTokenOnceAndAgainAfterAnUpdate() throws Exception {
        PushServer.start(context.getString(R.string.push_api_base_url));
        try {
            PreferencesManager preferences = App.appDependencies.getPreferencesManager();
            preferences.saveString("PUSH_TOKEN", "stored-token");
            // onCreate re-runs the application's start path, which picks up the stored token. The
            // send happens off the test thread, so the flag is polled rather than read once.
            context.onCreate();
            await(() -> preferences.getBoolean("IS_PUSH_TOKEN_SENT", false));
            assertEquals(Arrays.asList("stored-token"), PushServer.tokens());
            assertTrue(preferences.getBoolean("IS_PUSH_TOKEN_SENT", false));

            context.onCreate();
            // No change is expected here, so there is no condition to poll. A fixed one-second
            // wait gives any unwanted second send time to arrive before the count is checked.
            Thread.sleep(1000);
            assertEquals(1, PushServer.tokens().size());

            // Storing "1.0" as the app version, which the test expects to differ from the running
            // build, makes the next start send the same token again.
            preferences.saveString("APP_VERSION", "1.0");
            context.onCreate();
            await(() -> PushServer.tokens().size() == 2);
            assertEquals(Arrays.asList("stored-token", "stored-token"), PushServer.tokens());
        } finally {
            // Stopping in finally releases the server for later tests even when an assertion
            // fails.
            PushServer.stop();
        }
    }
}
