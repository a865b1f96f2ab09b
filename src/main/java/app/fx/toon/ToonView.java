package app.fx.toon;

import app.editor.fx.base.ImageFilterGroupView;

/**
 * View interface to handle TOON specific logic.
 */
public interface ToonView extends ImageFilterGroupView {
}
