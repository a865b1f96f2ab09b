package app.editor.fx;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker type for the fx tool view; adds nothing to AnimatedHost.
 */
public interface FxView extends AnimatedHost {
}
