package app.editor.whitening;

import android.graphics.Bitmap;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View contract for the whitening feature: the panel's open, the mask painted on it and the
 * brush/eraser button.
 */
public interface WhiteningView extends AnimatedHost {
    void open(Function0<Unit> callback);

    void getMask(Function1<? super Bitmap, Unit> callback);

    void updateEraserButton(WhiteningFeature.BrushEraserMode mode);
}
