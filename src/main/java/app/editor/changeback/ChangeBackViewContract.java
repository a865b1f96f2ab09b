/*
 * Marker interface for the change-background view that adds nothing to AnimatedHost.
 */
package app.editor.changeback;

import app.editor.feature.base.AnimatedHost;

public interface ChangeBackViewContract extends AnimatedHost {
}
