package app.feature.elvatra;

import app.editor.feature.base.Callbacks;

/**
 * Marker view contract for brows contrast; it adds nothing beyond Callbacks.
 */
public interface ElvaTraView extends Callbacks {

}
