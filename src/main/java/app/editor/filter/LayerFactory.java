/*
 * Builds image layers from an id and a bitmap; the JSON parser passed to the constructor is only
 * null-checked and is not kept.
 */
package app.editor.filter;

import android.graphics.Bitmap;

import app.billing.commands.JsonParser;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LayerFactory {
    public LayerFactory(JsonParser jsonParser) {
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
    }

    public final Layer createLayer(String id, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(id, "layerId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Each new layer gets a fresh default transformation, the IMAGE type and an empty map, so
        // no layer shares a transformation object with another.
        return new Layer(id, bitmap, new LayerTransformation(), LayerType.IMAGE, MapsKt.emptyMap());
    }
}
