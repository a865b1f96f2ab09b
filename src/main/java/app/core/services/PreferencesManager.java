package app.core.services;

import java.util.Set;

/**
 * The app's key-value settings; required by ManagerHolder and returned by ServiceHost.getPreferences.
 * With fromRemoteConfig, a getter answers the remote config's value where it has one.
 */
public interface PreferencesManager {
    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue, boolean fromRemoteConfig);

    int getInt(String key, int defaultValue, boolean fromRemoteConfig);

    long getLong(String key, long defaultValue, boolean fromRemoteConfig);

    String getString(String key, String defaultValue, boolean fromRemoteConfig);

    Set<String> getStringSet(String key);

    void saveBoolean(String key, boolean value);

    void saveInt(String key, int value);

    void saveLong(String key, long value);

    void saveString(String key, String value);

    void saveStringSet(String key, Set<String> value);

    default boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, false);
    }

    default int getInt(String key, int defaultValue) {
        return getInt(key, defaultValue, false);
    }

    default String getString(String key, String defaultValue) {
        return getString(key, defaultValue, false);
    }
}
