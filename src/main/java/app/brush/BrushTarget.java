package app.brush;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker type for brush views; it declares nothing beyond AnimatedHost.
 */
public interface BrushTarget extends AnimatedHost {

}
