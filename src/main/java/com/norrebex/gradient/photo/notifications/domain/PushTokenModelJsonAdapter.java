package com.norrebex.gradient.photo.notifications.domain;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.Metadata;
import kotlin.collections.SetsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\u001a\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0016\u001a\u00020\rH\u0016R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/norrebex/gradient/photo/notifications/domain/PushTokenModelJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Lcom/norrebex/gradient/photo/notifications/domain/PushTokenModel;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "booleanAdapter", "", "constructorRef", "Ljava/lang/reflect/Constructor;", "options", "Lcom/squareup/moshi/JsonReader$Options;", "stringAdapter", "", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "notifications_release"}, k = 1, mv = {1, 4, 0})
public final class PushTokenModelJsonAdapter extends JsonAdapter<PushTokenModel> {
    public volatile Constructor<PushTokenModel> constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;

    public PushTokenModelJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("token", "timezone", "platform", "os_version", "app_version", "is_subscribed");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isSubscribed");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public PushTokenModel fromJson(JsonReader reader) {
        try {
            Boolean isSubscribed = Boolean.FALSE;
            reader.beginObject();
            int mask0 = -1;
            String token = null;
            String timezone = null;
            String platform = null;
            String osVersion = null;
            String appVersion = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        token = this.stringAdapter.fromJson(reader);
                        if (token == null) {
                            JsonDataException exception = Util.unexpectedNull("token", "token", reader);
                            throw exception;
                        }
                        break;
                    case 1:
                        timezone = this.stringAdapter.fromJson(reader);
                        if (timezone == null) {
                            JsonDataException exception = Util.unexpectedNull("timezone", "timezone", reader);
                            throw exception;
                        }
                        mask0 &= (int) 4294967293L;
                        break;
                    case 2:
                        platform = this.stringAdapter.fromJson(reader);
                        if (platform == null) {
                            JsonDataException exception = Util.unexpectedNull("platform", "platform", reader);
                            throw exception;
                        }
                        mask0 &= (int) 4294967291L;
                        break;
                    case 3:
                        osVersion = this.stringAdapter.fromJson(reader);
                        if (osVersion == null) {
                            JsonDataException exception = Util.unexpectedNull("osVersion", "os_version", reader);
                            throw exception;
                        }
                        mask0 &= (int) 4294967287L;
                        break;
                    case 4:
                        appVersion = this.stringAdapter.fromJson(reader);
                        if (appVersion == null) {
                            JsonDataException exception = Util.unexpectedNull("appVersion", "app_version", reader);
                            throw exception;
                        }
                        mask0 &= (int) 4294967279L;
                        break;
                    case 5:
                        Boolean fromJson = this.booleanAdapter.fromJson(reader);
                        if (fromJson != null) {
                            isSubscribed = Boolean.valueOf(fromJson.booleanValue());
                            mask0 &= (int) 4294967263L;
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("isSubscribed", "is_subscribed", reader);
                            throw exception;
                        }
                }
            }
            reader.endObject();
            Constructor<PushTokenModel> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PushTokenModel.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            Object tokenValue = token;
            if (tokenValue == null) {
                JsonDataException exception = Util.missingProperty("token", "token", reader);
                throw exception;
            }
            PushTokenModel newInstance = constructor.newInstance(tokenValue, timezone, platform, osVersion, appVersion, isSubscribed, Integer.valueOf(mask0), null);
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PushTokenModel value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("token");
        this.stringAdapter.toJson(writer, value.getToken());
        writer.name("timezone");
        this.stringAdapter.toJson(writer, value.getTimezone());
        writer.name("platform");
        this.stringAdapter.toJson(writer, value.getPlatform());
        writer.name("os_version");
        this.stringAdapter.toJson(writer, value.getOsVersion());
        writer.name("app_version");
        this.stringAdapter.toJson(writer, value.getAppVersion());
        writer.name("is_subscribed");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isSubscribed()));
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(36);
        stringBuilder.append("GeneratedJsonAdapter(PushTokenModel)");
        return stringBuilder.toString();
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
