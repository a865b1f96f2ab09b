package app.editor.brows;

import app.editor.feature.base.Callbacks;

/**
 * Marker contract for the brows tool view; it adds nothing beyond Callbacks.
 */
public interface ToolViewContract extends Callbacks {

}
