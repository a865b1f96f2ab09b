package app.brush;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The brush's panel as BrushFeature and BrushResizeCoroutine call it (BrushViewImpl).
 */
public interface BrushTarget extends AnimatedHost {
    /** Opens the panel and runs the callback once the photo is laid out. */
    void runOnReady(Function0<Unit> callback);

    /** Closes the panel. */
    void cancel();

    /** The drawing has been handed on: the panel closes. */
    void hideProgress();

}
