/*
 * Declares no members of its own; it only extends AnimatedHost.
 */
package app.editor.preview;

import app.editor.feature.base.AnimatedHost;

public interface EditorView extends AnimatedHost {
}
