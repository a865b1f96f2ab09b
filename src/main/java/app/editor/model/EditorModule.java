/*
 * Empty interface in the editor model package that declares no methods.
 */
package app.editor.model;

public interface EditorModule {
}
