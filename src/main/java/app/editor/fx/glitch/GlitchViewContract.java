/*
 * Marker interface for the glitch view, adding nothing to ImageFilterGroupView.
 */
package app.editor.fx.glitch;

import app.editor.fx.base.ImageFilterGroupView;

public interface GlitchViewContract extends ImageFilterGroupView {
}
