/*
 * Reads and writes a Texture as a JSON object with the keys title, name, images, subscription and
 * columns_count, using one adapter per value type that the constructor obtains from Moshi. toJson
 * and fromJson both rely on these shared final adapters and on the key options built alongside
 * them. Parsing accepts keys in any order, ignores unknown ones, and defers the required-value
 * checks until the object has closed, then calls the Texture constructor. Serialising always
 * writes the same five keys in the same order.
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

public final class TextureJsonAdapter extends JsonAdapter<Texture> {
    /**
     * selectName matches against this list and returns its position (title 0, name 1, images 2,
     * subscription 3, columns_count 4), or -1 for no match; the fromJson cases must stay in step
     * with this order.
     */
    public final JsonReader.Options options;

    /**
     * Used for both title and name.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<List<String>> listOfStringAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public TextureJsonAdapter(Moshi moshi) {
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
        // Built for the primitive int type, so the column count is emitted as a number and parsed
        // back as a boxed Integer.
        JsonAdapter<Integer> integerAdapter =
                moshi.adapter(Integer.TYPE, Collections.emptySet(), "columsCount");
        this.intAdapter = integerAdapter;
    }


    @Override
    public void toJson(JsonWriter writer, Texture value) throws IOException {
        // Passing null throws here instead of producing JSON null; a null-safe wrapper is needed
        // for that.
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
        // The list written under images comes from getImages().
        this.listOfStringAdapter.toJson(writer, value.getImages());

        writer.name("subscription");
        this.nullableBooleanAdapter.toJson(writer, value.getSubscription());

        writer.name("columns_count");
        this.intAdapter.toJson(writer, value.getColumsCount());
        writer.endObject();
    }

    @Override
    public Texture fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Null marks a key not yet read; if a key repeats, the later value replaces the earlier
        // one.
        List<String> list = null;
        String title = null;
        String name = null;
        Boolean subscription = null;
        Integer columnsCount = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the key is none of the five options.
                case -1:
                    // Unknown property: skip its name and value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    String titleValue = this.stringAdapter.fromJson(reader);
                    // A JSON null for title throws immediately; name, images and columns_count
                    // follow the same rule.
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
                // Only subscription may be null or left out; both cases leave the slot null, and
                // that null is passed to the Texture.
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
        // Missing keys are reported one at a time in the order title, name, images, columns_count,
        // so an object missing title and images names only title.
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
            // With every required value present, the boxed column count is unboxed to the int
            // constructor argument.
            return new Texture(title, name, list, subscription, columnsCount.intValue());
        } else {
            JsonDataException missingProperty =
                    Util.missingProperty("columsCount", "columns_count", reader);
            throw missingProperty;
        }
    }

    @Override
    public String toString() {
        // The capacity 29 equals the result length: 21 for "GeneratedJsonAdapter(", 7 for Texture
        // and 1 for ")".
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Texture");
        sb.append(")");
        String result = sb.toString();
        return result;
    }
}
