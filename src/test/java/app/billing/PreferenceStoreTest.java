/*
 * Exercises PreferenceStore, which keeps local values and can also answer from Firebase Remote
 * Config, chosen by a boolean flag on each getter. One test stores a long locally and reads it
 * with and without the remote flag. The other test seeds remote defaults and checks that the store
 * copies a JSON list into a string set and answers a boolean remotely.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.commands.JsonParser;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void readsBackAStoredValueAndFallsBackWhereTheRemoteConfigHasNone() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication(), new JsonParser(), FirebaseRemoteConfig.getInstance());
        store.saveLong("last_open", 42L);
        assertEquals(42L, store.getLong("last_open", 0L, false));
        // With the remote flag set, the locally saved 42 is ignored; the remote config has no
        // "last_open", so the default 7 comes back.
        assertEquals(7L, store.getLong("last_open", 7L, true));
    }

    @Test
    public void copiesTheRemoteExceptNamesAndAnswersRemoteValues() {
        Map<String, Object> defaults = new HashMap<>();
        // The value is a JSON array in a string; the store parses it with the JsonParser passed
        // in, giving a set of two names.
        defaults.put("except_names", "[\"blur\",\"crop\"]");
        defaults.put("show_rate", "true");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(defaults);
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication(), new JsonParser(), remoteConfig);
        // setDefaultsAsync and the store's copy finish on posted tasks, so the looper must run
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("blur", "crop"), store.getStringSet("except_names"));
        assertTrue(store.getBoolean("show_rate", false, true));
    }
}
