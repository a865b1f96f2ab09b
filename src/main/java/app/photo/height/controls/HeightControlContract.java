package app.photo.height.controls;

import android.graphics.Bitmap;

import app.editor.feature.base.AnimatedHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type of the feature's view; listeners here always cast it to HeightEditorView.
 */
public interface HeightControlContract extends AnimatedHost {
    /** Opens the panel, then runs the action. */
    void runOnReady(Function0<Unit> action);

    void close();

    /** Before an edit is recorded. */
    void prepareState();

    void updateHistory(int undoCount, int redoCount);

    /** Shows the bitmap; saved (the default) as the slider's result not yet recorded. */
    void showBitmap(Bitmap bitmap, boolean saved);
}
