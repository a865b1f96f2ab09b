/*
 * Converts a Sticker to and from a JSON object with the keys title, name, images, subscription and
 * columns_count, handing each value to an adapter obtained once from the Moshi instance in the
 * constructor. Both toJson and fromJson share those final adapters and the key options, so they
 * depend on the constructor having set them. Reading fills local slots in any key order and skips
 * unknown keys; only after the object closes does it check that every required value arrived and
 * build the Sticker. Writing emits the five keys in a fixed order.
 */
package com.norrebex.gradient.photo.editor.model.assets;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class StickerJsonAdapter extends JsonAdapter<Sticker> {
    /**
     * Pre-encoded key set: selectName returns the index of a match in this list order (title 0
     * through columns_count 4) or -1, so the switch cases in fromJson depend on this order.
     */
    public final JsonReader.Options options;

    /**
     * Shared by title and name, since both are plain strings.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<List<String>> listOfStringAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public StickerJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions =
                JsonReader.Options.of("title", "name", "images", "subscription", "columns_count");
        this.options = readerOptions;
        JsonAdapter<String> adapter =
                moshi.adapter(String.class, Collections.emptySet(), "title");
        this.stringAdapter = adapter;
        JsonAdapter<List<String>> listAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, String.class),
                Collections.emptySet(), "images");
        this.listOfStringAdapter = listAdapter;
        JsonAdapter<Boolean> booleanAdapter =
                moshi.adapter(Boolean.class, Collections.emptySet(), "subscription");
        this.nullableBooleanAdapter = booleanAdapter;
        // Requests the primitive int type, so getColumsCount is written as a JSON number and a
        // read value comes back boxed.
        JsonAdapter<Integer> integerAdapter =
                moshi.adapter(Integer.TYPE, Collections.emptySet(), "columsCount");
        this.intAdapter = integerAdapter;
    }


    @Override
    public void toJson(JsonWriter writer, Sticker value) throws IOException {
        // A null Sticker is rejected rather than written as JSON null; callers that need null
        // output must wrap the adapter.
        if (value == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("title");
        this.stringAdapter.toJson(writer, value.getTitle());

        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());

        writer.name("images");
        // The images key carries the list from getImages().
        this.listOfStringAdapter.toJson(writer, value.getImages());

        writer.name("subscription");
        this.nullableBooleanAdapter.toJson(writer, value.getSubscription());

        writer.name("columns_count");
        this.intAdapter.toJson(writer, value.getColumsCount());
        writer.endObject();
    }

    @Override
    public Sticker fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Each slot stays null until its key is read, so null here means "not seen yet"; a key
        // that appears twice keeps its last value.
        List<String> list = null;
        String title = null;
        String name = null;
        Boolean subscription = null;
        Integer columnsCount = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Any key outside the five options yields -1.
                case -1:
                    // Unknown property: skip its name and value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    String titleValue = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for title is an error, not treated as a missing value;
                    // the same rule holds for name, images and columns_count.
                    if (titleValue != null) {
                        title = titleValue;
                        break;
                    } else {
                        JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", reader);
                        throw unexpectedNull;
                    }
                case 1:
                    String nameValue = this.stringAdapter.fromJson(reader);
                    if (nameValue != null) {
                        name = nameValue;
                        break;
                    } else {
                        JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
                        throw unexpectedNull;
                    }
                case 2:
                    List<String> imagesValue = this.listOfStringAdapter.fromJson(reader);
                    if (imagesValue != null) {
                        list = imagesValue;
                        break;
                    } else {
                        JsonDataException unexpectedNull = Util.unexpectedNull("images", "images", reader);
                        throw unexpectedNull;
                    }
                // subscription is the only key that accepts null, and it may also be absent;
                // either way the slot stays null and the Sticker gets a null subscription.
                case 3:
                    subscription = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 4:
                    Integer num = this.intAdapter.fromJson(reader);
                    if (num != null) {
                        columnsCount = Integer.valueOf(num.intValue());
                        break;
                    } else {
                        JsonDataException unexpectedNull =
                                Util.unexpectedNull("columsCount", "columns_count", reader);
                        throw unexpectedNull;
                    }

            }
        }
        // Required keys are checked in a fixed order, so an object lacking both name and images
        // reports only name.
        reader.endObject();
        if (title == null) {
            JsonDataException missingProperty = Util.missingProperty("title", "title", reader);
            throw missingProperty;
        } else if (name == null) {
            JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
            throw missingProperty;
        } else if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("images", "images", reader);
            throw missingProperty;
        } else if (columnsCount != null) {
            // columns_count is checked last; on success its boxed value is unboxed into the int
            // constructor argument.
            return new Sticker(title, name, list, subscription, columnsCount.intValue());
        } else {
            JsonDataException missingProperty =
                    Util.missingProperty("columsCount", "columns_count", reader);
            throw missingProperty;
        }
    }

    @Override
    public String toString() {
        // 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 7 for
        // Sticker and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Sticker");
        sb.append(")");
        String result = sb.toString();
        return result;
    }
}
