package app.editor.waist;

import app.editor.feature.base.AnimatedHost;

/**
 * Declares nothing beyond AnimatedHost; callers cast it to WaistFeatureView.
 */
public interface WaistViewCallbacks extends AnimatedHost {

}
