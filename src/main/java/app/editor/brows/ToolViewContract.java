package app.editor.brows;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.common.base.BrowsMode;
import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.Callbacks;
import app.editor.model.ToolTipsManager;

/**
 * Contract for the brows tool view: the face chooser (Callbacks), the panel's open and close
 * (AnimatedHost), and what its feature and steps set on it.
 */
public interface ToolViewContract extends Callbacks, AnimatedHost {
    void showToolTip(ToolTipsManager.ToolTip toolTip);

    void updateUndoRedo(int undo, int redo);

    void updatePreview(Bitmap alteredBitmap, RectF appliedToBounds);

    void selectCurrentMode(BrowsMode browsMode);

    void updateSlider(int value);

    void showOriginalImage(Bitmap image);
}
