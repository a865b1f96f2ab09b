/*
 * Adds no members of its own, so implementers need only satisfy AnimatedHost.
 */
package app.editor.api;

import app.editor.feature.base.AnimatedHost;

public interface EditorController extends AnimatedHost {}
