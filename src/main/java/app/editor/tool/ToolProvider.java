/*
 * Supplies an editor file manager factory through one getter.
 */
package app.editor.tool;

import app.photo.storage.EditorFileManagerFactory;

public interface ToolProvider {
    EditorFileManagerFactory getTool();
}
