package app.photo.render.layer;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import e.b0.c.i_2;

public final class LayerSnapshot {

    public final
    Bitmap bitmap;

    public final
    LayerTransformation layerTransformation;

    /**
     * bitmap may be null; only layerTransformation goes through the argument check.
     */
    public LayerSnapshot(Bitmap bitmap, LayerTransformation layerTransformation) {
        i_2.c(layerTransformation, "layerTransformation");
        this.bitmap = bitmap;
        this.layerTransformation = layerTransformation;
    }
}
