package com.norrebex.gradient.photo.photoeditor.domain;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.Metadata;
import kotlin.collections.SetsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\r\u001a\u00020\u00022\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u001a\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0015\u001a\u00020\tH\u0016R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\t0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\t0\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lcom/norrebex/gradient/photo/photoeditor/domain/EditorLayerJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Lcom/norrebex/gradient/photo/photoeditor/domain/EditorLayer;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "layerTypeAdapter", "Lcom/norrebex/gradient/photo/photoeditor/domain/LayerType;", "nullableStringAdapter", "", "options", "Lcom/squareup/moshi/JsonReader$Options;", "stringAdapter", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "photoeditor_release"}, k = 1, mv = {1, 4, 0})
public final class EditorLayerJsonAdapter extends JsonAdapter<EditorLayer> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<LayerType> layerTypeAdapter;

    public EditorLayerJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("id", "originalPath", "previewPath", "thumbnailPath", "layerType");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "originalPath");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<LayerType> layerTypeAdapter = moshi.adapter(LayerType.class, SetsKt.emptySet(), "layerType");
        this.layerTypeAdapter = layerTypeAdapter;
    }

    @Override
    public EditorLayer fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        String originalPath = null;
        String previewPath = null;
        String thumbnailPath = null;
        LayerType layerType = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            if (selectName == 4 && (layerType = this.layerTypeAdapter.fromJson(reader)) == null) {
                                JsonDataException exception = Util.unexpectedNull("layerType", "layerType", reader);
                                throw exception;
                            }
                        } else {
                            thumbnailPath = this.nullableStringAdapter.fromJson(reader);
                        }
                    } else {
                        previewPath = this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    originalPath = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    throw exception;
                }
            }
        }
        reader.endObject();
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        if (layerType != null) {
            return new EditorLayer(id, originalPath, previewPath, thumbnailPath, layerType);
        }
        JsonDataException exception = Util.missingProperty("layerType", "layerType", reader);
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, EditorLayer value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId());
        writer.name("originalPath");
        this.nullableStringAdapter.toJson(writer, value.getOriginalPath());
        writer.name("previewPath");
        this.nullableStringAdapter.toJson(writer, value.getPreviewPath());
        writer.name("thumbnailPath");
        this.nullableStringAdapter.toJson(writer, value.getThumbnailPath());
        writer.name("layerType");
        this.layerTypeAdapter.toJson(writer, value.getLayerType());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(33);
        stringBuilder.append("GeneratedJsonAdapter(EditorLayer)");
        return stringBuilder.toString();
    }
}
