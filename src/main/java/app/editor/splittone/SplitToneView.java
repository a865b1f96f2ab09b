package app.editor.splittone;

import app.editor.feature.base.ActionQueue;

/**
 * Interface for the split tone feature view.
 */
public interface SplitToneView extends ActionQueue {
}
