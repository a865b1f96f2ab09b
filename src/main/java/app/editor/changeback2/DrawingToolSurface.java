/*
 * Adds no members to AnimatedHost; callers cast it to ChangeBackView.
 */
package app.editor.changeback2;

import app.editor.feature.base.AnimatedHost;

public interface DrawingToolSurface extends AnimatedHost {
}
