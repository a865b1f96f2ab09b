/*
 * Adds no members, so implementers get exactly the ActionQueue contract under this name.
 */
package app.editor.colormix;

import app.editor.feature.base.ActionQueue;

public interface FeatureApi extends ActionQueue {
}
