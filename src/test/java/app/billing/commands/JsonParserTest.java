/*
 * Round-trips a list of PushTokenModel through JsonParser and checks that fields are written under
 * snake_case JSON names such as os_version and is_subscribed.
 */
package app.billing.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrebex.gradient.photo.notifications.domain.PushTokenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void modelsSurviveTheRoundTripUnderTheirJsonNames() {
        JsonParser parser = new JsonParser();
        List<PushTokenModel> models = List.of(new PushTokenModel("t1", "UTC", "android", "15", "1.19.1", true));
        String json = parser.convertListOfModelsToString(models, PushTokenModel.class);
        assertTrue(json, json.contains("\"os_version\":\"15\"") && json.contains("\"is_subscribed\":true"));
        // Equality after the round trip depends on PushTokenModel's equals, so every field must
        // read back the same, not only the two checked above.
        assertEquals(models, parser.convertToListOfModels(json, PushTokenModel.class));
    }
}
