package app.editor.whitening;

import app.editor.feature.base.AnimatedHost;

/**
 * View contract for the whitening feature; adds nothing beyond AnimatedHost.
 */
public interface WhiteningView extends AnimatedHost {
}
