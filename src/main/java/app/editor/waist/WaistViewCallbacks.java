package app.editor.waist;

import android.graphics.Bitmap;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the tool calls on its panel beyond AnimatedHost (the panel's IWaistView); callers cast it to WaistFeatureView.
 */
public interface WaistViewCallbacks extends AnimatedHost {
    void open(Function0<Unit> callback);

    void updateImageAndSlider(Bitmap bitmap);

    void updateImage(Bitmap bitmap);

    void showLoader(boolean isShow);

    void setupPreviewImage(Function1<? super Bitmap, Unit> callback);

    void updateUndoRedo(int undoCount, int redoCount);
}
