/*
 * Runs ServerSegmentationProvider against a local MockWebServer and checks the request it sends,
 * how it decodes the returned mask, and what it does on failure. The segment helper starts the
 * server on loopback, points the provider at the server's URL and runs the suspend segment call
 * under runBlocking. The params of every event the provider tracks are appended to errors. The
 * failure tests then read the "code" each event carried: the HTTP status, or 0 when no connection
 * was made.
 */
package app.face.mask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.analytics.api.EventTracker;
import com.belmevio.photo.editor.App;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Native graphics gives real PNG encoding and decoding, and the mask round trip below depends on
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerSegmentationProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Map<String, ?>> errors = new ArrayList<>();
    private final EventTracker tracker = new EventTracker() {
        // Only the params are kept and the event name is dropped, so the tests see the order and
        // content of tracked events but not which event each one was.
        @Override public void track(String name, Map<String, ?> params) { errors.add(params); }
        @Override public void setUserProperties(Map<String, String> properties) { }
    };

    private MaskResult segment(MockWebServer server) throws Exception {
        // Port 0 lets the system pick a free port, and server.url then yields the actual address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ServerSegmentationProvider provider = new ServerSegmentationProvider(
                context, tracker, App.appDependencies.getPreferencesManager(), server.url("/").toString());
        // A blank 1024x768 photo; the assertions look only at the request and the returned mask.
        Bitmap photo = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        return (MaskResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.segment(photo, new FaceRegion[] { FaceRegion.SKIN }, continuation));
    }

    @Test
    public void postsThePhotoAndReadsTheMaskOfTheServer() throws Exception {
        Bitmap mask = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // Every pixel is rgb(0, 0, 3), and the value 3 checked at the end comes from this fill.
        mask.eraseColor(Color.rgb(0, 0, 3));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        mask.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            MaskBitmapData data = (MaskBitmapData) segment(server);
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            // The image is posted to segmentation_v2_multipart with a hash query parameter, as a
            // multipart part whose filename is image.png.
            assertTrue(request.getPath().startsWith("/segmentation_v2_multipart?hash="));
            assertTrue(request.getBody().readUtf8().contains("filename=\"image.png\""));
            assertEquals(4, data.width);
            assertEquals(3, data.height);
            // The byte is masked with 255 so it is read unsigned before it is compared with the
            // fill value 3.
            assertEquals(3, data.data[11] & 255);
        }
    }

    @Test
    public void aServerErrorIsRetriedAndARefusedTokenGivesNoMask() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The 500 response is retried, and the 401 that follows ends the attempts without a
            // mask.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.enqueue(new MockResponse().setResponseCode(401));
            assertNull(segment(server));
            // Exactly two requests: one try, one retry after the 500, and none after the 401.
            assertEquals(2, server.getRequestCount());
            // Each failed response is tracked once, in order, with its status as "code".
            assertArrayEquals(new Object[] { 500, 401 }, errors.stream().map(e -> e.get("code")).toArray());
        }
    }

    @Test
    public void anUnreachableServerGivesNoMaskAndTracksTheError() throws Exception {
        // Nothing is expected to answer on loopback port 1, so the connection fails before any
        // HTTP status exists.
        ServerSegmentationProvider provider = new ServerSegmentationProvider(
                context, tracker, App.appDependencies.getPreferencesManager(), "http://127.0.0.1:1/");
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.segment(photo, new FaceRegion[] { FaceRegion.BACK }, continuation)));
        // That connection failure is tracked with code 0.
        assertEquals(0, errors.get(0).get("code"));
    }
}
