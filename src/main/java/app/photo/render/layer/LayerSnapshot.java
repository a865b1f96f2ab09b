/*
 * Pairs a layer's bitmap with its LayerTransformation. The constructor checks only the
 * transformation for null, so the bitmap may be null.
 */
package app.photo.render.layer;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class LayerSnapshot {

    public final
    Bitmap bitmap;

    public final
    LayerTransformation layerTransformation;

    public LayerSnapshot(Bitmap bitmap, LayerTransformation layerTransformation) {
        Intrinsics.checkNotNullParameter(layerTransformation, "layerTransformation");
        this.bitmap = bitmap;
        this.layerTransformation = layerTransformation;
    }
}
