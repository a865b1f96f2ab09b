/*
 * Marker interface for the crosshatch view with no members beyond ImageFilterGroupView.
 */
package editor.fx.crosshatch;

import app.editor.fx.base.ImageFilterGroupView;

public interface CrosshatchViewContract extends ImageFilterGroupView {

}
