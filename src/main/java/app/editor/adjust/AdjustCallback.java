/*
 * Declares no members of its own; it only extends Callbacks.
 */
package app.editor.adjust;

import app.editor.feature.base.Callbacks;

public interface AdjustCallback extends Callbacks {
}
