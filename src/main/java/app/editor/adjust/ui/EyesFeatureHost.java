package app.editor.adjust.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.common.base.EyesMode;
import app.editor.feature.base.Callbacks;
import app.editor.model.ToolTipsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The type EyesFeature.getView returns. LoadPreviewAction casts it to EyesFeatureView.
 */
public interface EyesFeatureHost extends Callbacks {
    // What the eyes tool and its steps call on its panel (EyesFeatureView), the IEyesView it implements.
    void open(Function0<Unit> callback);

    void close(Function0<Unit> callback);

    void showToolTip(ToolTipsManager.ToolTip toolTip);

    void updateUndoRedo(int undoCount, int redoCount);

    void zoomView(Bitmap bitmap, RectF bounds);

    void selectCurrentMode(EyesMode mode);

    void updateSlider(int progress);

    void updateImage(Bitmap bitmap);

    void setupPreviewImage(Function1<? super Bitmap, Unit> callback);

    /** zoomView under the face search's name. */
    default void updateZoomView(Bitmap bitmap, RectF bounds) {
        zoomView(bitmap, bounds);
    }
}
