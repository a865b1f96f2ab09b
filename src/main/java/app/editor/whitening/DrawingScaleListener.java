/*
 * Forwards each scale change to the DrawingView found by id in the host's view, so the drawing
 * view uses the same scale factor as the source of the change.
 */
package app.editor.whitening;

import com.norrebex.gradient.photo.ui.core.view.DrawingView;

import app.editor.view.ScaleChangeListener;
import app.res.string.ViewIds;

public final class DrawingScaleListener implements ScaleChangeListener {
    public final WhiteningFeatureView host;

    public DrawingScaleListener(final WhiteningFeatureView whiteningFeatureView) {
        this.host = whiteningFeatureView;
    }

    @Override
    public final void onScaleChanged(float n) {
        ((DrawingView) host.getView().findViewById(ViewIds.drawingView)).setScale(n);
    }
}
