/*
 * Curves view contract that declares nothing beyond ActionQueue.
 */
package app.photo.curves;

import app.editor.feature.base.ActionQueue;

public interface CurvesView extends ActionQueue {
}
