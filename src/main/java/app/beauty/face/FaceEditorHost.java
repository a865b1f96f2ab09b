package app.beauty.face;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.base.FaceMode;
import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.Callbacks;
import app.editor.model.ToolTipsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The face panel as its feature and steps call it: the face chooser (Callbacks), the panel's open
 * and close (AnimatedHost) and what they set on it. RequestPreviewAction casts it to FaceToolView.
 */
public interface FaceEditorHost extends Callbacks, AnimatedHost {
    ConstraintLayout getView();

    void showToolTip(ToolTipsManager.ToolTip toolTip);

    void updateUndoRedo(int undoCount, int redoCount);

    void updateZoomView(Bitmap bitmap, RectF bounds);

    void setupPreviewImage(Function1<? super Bitmap, Unit> callback);

    void selectCurrentMode(FaceMode mode);

    void updateSlider(int progress);

    void updateImage(Bitmap bitmap);

    /** The panel's picture, under the name the feature's steps call. */
    default void showOriginalBitmap(Bitmap bitmap) { updateImage(bitmap); }
}
