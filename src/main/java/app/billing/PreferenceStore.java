/*
 * Implements PreferencesManager on top of the default SharedPreferences and Firebase Remote
 * Config. Construction starts a remote fetch; its callback activates the result on success, then
 * parses the "except_names" remote string into a string set and stores it locally, where
 * getStringSet can later read it. Each getter takes a fromRemoteConfig flag. When the flag is set,
 * the value comes from Remote Config, and an empty or unparsable remote string falls back to prefs
 * for booleans and to the default for numbers. All save methods write only to the local prefs,
 * using apply.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.billing.commands.JsonParser;
import app.core.services.PreferencesManager;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class PreferenceStore implements PreferencesManager {
    public final JsonParser jsonParser;
    public final FirebaseRemoteConfig remoteConfig;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, JsonParser jsonParser, FirebaseRemoteConfig remoteConfig) {
        this.jsonParser = jsonParser;
        this.remoteConfig = remoteConfig;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String.valueOf(System.currentTimeMillis());
        // Fetch the remote config, activate it and copy the remote "except_names" list into local prefs
        this.remoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                try {
                    // The callback also runs when the fetch fails, so in that case the previously
                    // active or default remote values are read below.
                    if (task.isSuccessful()) {
                        PreferenceStore.this.remoteConfig.activate();
                    }
                    String exceptNames = PreferenceStore.this.remoteConfig.getValue("except_names").asString();
                    // An empty remote value leaves any previously stored set untouched rather than
                    // clearing it.
                    if (exceptNames.length() != 0) {
                        // The string is parsed into a list of String and then made a set, so a
                        // duplicate name such as "a" listed twice is stored once.
                        Set names = CollectionsKt.toSet(PreferenceStore.this.jsonParser.convertToListOfModels(exceptNames, String.class));
                        // commit writes synchronously on the callback's thread, whereas the save
                        // methods below use apply.
                        PreferenceStore.this.prefs.edit().putStringSet("except_names", names).commit();
                    }
                } catch (Throwable error) {
                    // Any failure during activation, parsing or storing is reported to Crashlytics
                    // instead of escaping the callback.
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            }
        });
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public String getString(String key, String defaultValue, boolean fromRemoteConfig) {
        // The remote branch ignores defaultValue and returns whatever string Remote Config holds
        // for the key.
        return fromRemoteConfig ? this.remoteConfig.getValue(key).asString() : this.prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue, boolean fromRemoteConfig) {
        if (fromRemoteConfig) {
            CharSequence remoteValue = this.remoteConfig.getValue(key).asString();
            // Only a non-empty remote string overrides the prefs. parseBoolean gives true just for
            // "true" in any letter case, so "yes" or "1" yield false.
            if (remoteValue.length() > 0) {
                return Boolean.parseBoolean(this.remoteConfig.getValue(key).asString());
            }
        }
        return this.prefs.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        Set<String> stringSet = this.prefs.getStringSet(key, SetsKt.emptySet());
        // Treat the result as read-only, as Android's SharedPreferences requires; a null result
        // becomes an empty set.
        return stringSet != null ? stringSet : SetsKt.emptySet();
    }

    public long getLong(String key, long defaultValue, boolean fromRemoteConfig) {
        if (fromRemoteConfig) {
            String remoteValue = this.remoteConfig.getValue(key).asString();
            // In remote mode the prefs are never read, and a string that is not a base-10 long,
            // such as "12abc", leaves defaultValue as the result.
            Long parsed = StringsKt.toLongOrNull(remoteValue, 10);
            if (parsed != null) {
                defaultValue = parsed.longValue();
            }
        } else {
            defaultValue = this.prefs.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue, boolean fromRemoteConfig) {
        if (fromRemoteConfig) {
            String remoteValue = this.remoteConfig.getValue(key).asString();
            // toIntOrNull also rejects numbers outside int range, so a remote "3000000000" returns
            // defaultValue.
            Integer parsed = StringsKt.toIntOrNull(remoteValue);
            if (parsed != null) {
                defaultValue = parsed.intValue();
            }
        } else {
            defaultValue = this.prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public void saveBoolean(String key, boolean value) {
        Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        // apply updates the in-memory prefs at once and writes to disk in the background, unlike
        // the commit used in the constructor.
        edit.apply();
    }

    public void saveInt(String key, int value) {
        Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void saveLong(String key, long value) {
        Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void saveString(String key, String value) {
        Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void saveStringSet(String key, Set<String> value) {
        Editor edit = this.prefs.edit();
        edit.putStringSet(key, value);
        edit.apply();
    }
}
