package elvimex;

import app.editor.fx.base.ImageFilterGroupView;

/**
 * ElviMexView
 */

public interface ElviMexView extends ImageFilterGroupView {
}
