package app.feature.retouch;

import app.editor.feature.base.AnimatedHost;
import app.editor.model.ToolTipsManager;

/**
 * The retouch panel as its feature drives it: hide and show (AnimatedHost), and the slider's tooltip.
 */
public interface RotateFeatureContract extends AnimatedHost {
    void showToolTip(ToolTipsManager.ToolTip toolTip);

}
