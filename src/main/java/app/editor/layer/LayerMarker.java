/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package app.editor.layer;

public interface LayerMarker {
}
