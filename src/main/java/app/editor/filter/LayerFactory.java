package app.editor.filter;

import android.graphics.Bitmap;

import app.billing.commands.JsonParser;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class LayerFactory {
    public LayerFactory(JsonParser jsonParser) {
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
    }

    /**
     * Wraps the bitmap in a new Layer under the given id, starting from a fresh
     * LayerTransformation. Both id and bitmap are passed to i_2.c first.
     */
    public final Layer createLayer(String id, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(id, "layerId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        return new Layer(id, bitmap, new LayerTransformation(0.0f, 0.0f, 0.0f, 0.0f, false, null, 0.0f, 127, null), null, e.w.l_2.a(), 8, null);
    }
}
