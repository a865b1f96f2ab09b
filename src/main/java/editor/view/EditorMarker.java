/*
 * An empty interface that declares no methods or constants.
 */
package editor.view;

public interface EditorMarker {
}
