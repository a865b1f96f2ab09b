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

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\"\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J \u0010\u0010\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\rH\u0016J \u0010\u0013\u001a\u00020\u00142\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\u00142\u0006\u0010\u0012\u001a\u00020\rH\u0016J \u0010\u0015\u001a\u00020\u00162\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\u00162\u0006\u0010\u0012\u001a\u00020\rH\u0016J$\u0010\u0017\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0011\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0012\u001a\u00020\rH\u0016J\u0016\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u000f0\u00192\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u0018\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u001c\u001a\u00020\rH\u0016J\u0018\u0010\u001d\u001a\u00020\u001b2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u001c\u001a\u00020\u0014H\u0016J\u0018\u0010\u001e\u001a\u00020\u001b2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u001c\u001a\u00020\u0016H\u0016J\u0018\u0010\u001f\u001a\u00020\u001b2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u001c\u001a\u00020\u000fH\u0016J\u001e\u0010 \u001a\u00020\u001b2\u0006\u0010\u000e\u001a\u00020\u000f2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0019H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\t\u001a\n \u000b*\u0004\u0018\u00010\n0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006!", d2 = {"Lcom/belmevio/photo/editor/base/model/PreferencesManagerImpl;",
        "Lcom/norrebex/gradient/photo/core/model/PreferencesManager;", "context", "Landroid/content/Context;",
        "jsonParser", "Lcom/norrebex/gradient/photo/android/core/model/JsonParser;", "remoteConfig",
        "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;",
        "(Landroid/content/Context;Lcom/norrebex/gradient/photo/android/core/model/JsonParser;Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;)V",
        "prefs", "Landroid/content/SharedPreferences;", "kotlin.jvm.PlatformType", "contains", "", "key", "",
        "getBoolean", "defaultValue", "fromRemoteConfig", "getInt", "", "getLong", "", "getString", "getStringSet", "",
        "saveBoolean", "", "value", "saveInt", "saveLong", "saveString", "saveStringSet",
        "com.belmevio.photo.editor-v1.19.1(119010)_release"}, k = 1, mv = {1, 4, 0})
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
                    if (task.isSuccessful()) {
                        PreferenceStore.this.remoteConfig.activate();
                    }
                    String exceptNames = PreferenceStore.this.remoteConfig.getValue("except_names").asString();
                    if (exceptNames.length() != 0) {
                        Set names = CollectionsKt.toSet(PreferenceStore.this.jsonParser.convertToListOfModels(exceptNames, String.class));
                        PreferenceStore.this.prefs.edit().putStringSet("except_names", names).commit();
                    }
                } catch (Throwable error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            }
        });
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public String getString(String key, String defaultValue, boolean fromRemoteConfig) {
        return fromRemoteConfig ? this.remoteConfig.getValue(key).asString() : this.prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue, boolean fromRemoteConfig) {
        if (fromRemoteConfig) {
            CharSequence remoteValue = this.remoteConfig.getValue(key).asString();
            if (remoteValue.length() > 0) {
                return Boolean.parseBoolean(this.remoteConfig.getValue(key).asString());
            }
        }
        return this.prefs.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        Set<String> stringSet = this.prefs.getStringSet(key, SetsKt.emptySet());
        return stringSet != null ? stringSet : SetsKt.emptySet();
    }

    public long getLong(String key, long defaultValue, boolean fromRemoteConfig) {
        if (fromRemoteConfig) {
            String remoteValue = this.remoteConfig.getValue(key).asString();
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
