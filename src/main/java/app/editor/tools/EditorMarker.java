package app.editor.tools;

/**
 * Declares no members. It only tags the types that implement it.
 */
public interface EditorMarker {}
