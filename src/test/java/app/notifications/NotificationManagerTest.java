package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.android.core.model.notification.NotificationMetadataProvider;
import app.billing.DispatcherHolder;
import app.billing.PreferenceStore;
import app.billing.commands.JsonParser;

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

import push.api.PushApiService;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JsonParser jsonParser = new JsonParser();
    private final PreferenceStore prefs = new PreferenceStore(context, jsonParser, FirebaseRemoteConfig.getInstance());

    private void sendToken(MockWebServer server) throws Exception {
        PushApiService api = PushApiService.Companion.create(server.url("/").toString(), jsonParser.getMoshi());
        Job job = new NotificationManager(api, new DispatcherHolder(), prefs, new NotificationMetadataProvider(context))
                .sendPushToken("token-1");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
    }

    @Test
    public void registersTheTokenWithThePushServer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            sendToken(server);
            RecordedRequest request = server.takeRequest();
            assertEquals("/push/token", request.getPath());
            assertTrue(request.getBody().readUtf8().contains("\"token\":\"token-1\""));
        }
        assertTrue(prefs.getBoolean("IS_PUSH_TOKEN_SENT", false));
        assertEquals("token-1", prefs.getString("PUSH_TOKEN", null));
    }

    @Test
    public void aTokenTheServerNeverGotIsNotMarkedSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.shutdown();
        sendToken(server);
        assertFalse(prefs.getBoolean("IS_PUSH_TOKEN_SENT", false));
    }
}
