/*
 * Implemented by RelightFeatureView; it adds no members beyond ActionQueue.
 */
package app.editor.relight2;

import app.editor.feature.base.ActionQueue;

public interface RelightView extends ActionQueue {
}
