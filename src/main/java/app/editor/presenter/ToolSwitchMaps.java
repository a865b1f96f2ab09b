/*
 * Declares a final class with no fields, methods or constructors.
 */
package app.editor.presenter;

public final class ToolSwitchMaps {
}
