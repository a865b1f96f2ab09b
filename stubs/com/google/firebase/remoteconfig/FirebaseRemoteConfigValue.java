// Stand-in for Firebase Remote Config (not served): a config value, as the app reads it.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
