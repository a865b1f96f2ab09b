package app.feature.retouch;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker contract for the rotate feature; it adds nothing beyond AnimatedHost.
 */
public interface RotateFeatureContract extends AnimatedHost {

}
