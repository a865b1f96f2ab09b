package app.editor.border;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker type for the border tool view; it adds nothing to AnimatedHost.
 */
public interface BorderToolView extends AnimatedHost {
}
