package app.bellevan;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.Callbacks;
import app.editor.model.ToolTipsManager;

/**
 * The eye contrast panel as its feature calls it: the face chooser (Callbacks), the panel's
 * open and close (AnimatedHost), the preview's zoom onto a face, the tooltip and the shown picture.
 */
public interface BelleVanViewContract extends Callbacks, AnimatedHost {
    void updatePreview(Bitmap bitmap, RectF rectF);

    void showToolTip(ToolTipsManager.ToolTip toolTip);

    void showOriginalImage(Bitmap bitmap);
}
