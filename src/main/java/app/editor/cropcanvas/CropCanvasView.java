package app.editor.cropcanvas;

import android.graphics.Bitmap;

import java.util.List;

import app.editor.feature.base.AnimatedHost;
import app.editor.view.CropRatio;
import app.editor.view.adapters.CropModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The crop-canvas panel as CropCanvasFeature calls it, beside AnimatedHost's hide and show.
 */
public interface CropCanvasView extends AnimatedHost {
    void showBitmap(Bitmap bitmap);

    void updateCrop(List<CropModel> crops);

    void showCropRect(CropRatio type);

    void apply(boolean isActiveLayer, Function0<Unit> callback);

    void close(boolean isActiveLayer, Function0<Unit> callback);

    /** close(isActiveLayer, callback) under the name the feature calls it by. */
    default void toggle(boolean isActiveLayer, Function0<Unit> callback) {
        close(isActiveLayer, callback);
    }
}
