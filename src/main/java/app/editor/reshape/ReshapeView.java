package app.editor.reshape;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.feature.base.AnimatedHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The liquify panel as ReshapeFeature and its stroke replays call it, beside AnimatedHost's hide
 * and show; the defaults give the panel's members under the names the feature calls them by.
 */
public interface ReshapeView extends AnimatedHost {
    ConstraintLayout getView();

    float currentScale();

    default float getCurrentScale() { return currentScale(); }

    void updateUndoRedo(int undoCount, int redoCount);

    void setOriginalBitmap(Bitmap bitmap);

    default void setPreviewResultBitmap(Bitmap bitmap) { setOriginalBitmap(bitmap); }

    void setProgressVisible(boolean visible);

    void applyWithoutReset(Function0<Unit> callback);

    /** Opens the panel; the callback runs once it is laid out. */
    default void runWhenLaidOut(Function0<Unit> callback) { hide(callback); }

    void preparePreviewWhenLaidOut(Function1<? super Bitmap, Unit> callback);

    default void preparePreviewBitmap(Function1<? super Bitmap, Unit> callback) { preparePreviewWhenLaidOut(callback); }

    void resetCenterControl();

    default void clearArrayHiding() { resetCenterControl(); show(() -> Unit.INSTANCE); }
}
