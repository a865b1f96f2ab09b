// Stand-in for Firebase Remote Config (firebase-config is not served): the members the app calls,
// answering the in-app defaults. There is no server, so a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Answers whether fetched values replaced the active ones: never, as nothing is fetched. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** A key with no value answers the empty string, as Firebase's static default does. */
    public FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return () -> value != null ? value : "";
    }
}
