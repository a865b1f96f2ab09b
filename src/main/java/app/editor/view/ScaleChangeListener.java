/*
 * Callback that receives the new scale value after a zoom change.
 */
package app.editor.view;

public interface ScaleChangeListener {
    void onScaleChanged(float scale);
}
