package app.feature.elvatra;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.Callbacks;
import app.editor.model.ToolTipsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View contract for brows contrast: the face chooser (Callbacks), the panel's open and close
 * (AnimatedHost), and what its feature sets on it.
 */
public interface ElvaTraView extends Callbacks, AnimatedHost {
    void setupPreviewImage(float previewCoeff, Function1<? super Bitmap, Unit> callback);

    void showToolTip(ToolTipsManager.ToolTip toolTip);

    void updateImage(Bitmap bitmap);

    void updateSlider(int progress);

    void updateUndoRedo(int undoCount, int redoCount);

    void zoomView(Bitmap bitmap, RectF bounds);
}
