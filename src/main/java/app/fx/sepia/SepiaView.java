package app.fx.sepia;

import app.editor.fx.base.ImageFilterGroupView;

/**
 * View interface to handle Sepia specific logic.
 */
public interface SepiaView extends ImageFilterGroupView {
}
