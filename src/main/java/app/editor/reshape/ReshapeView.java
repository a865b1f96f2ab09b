package app.editor.reshape;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker type for the reshape view; it adds nothing beyond AnimatedHost.
 */
public interface ReshapeView extends AnimatedHost {
}
