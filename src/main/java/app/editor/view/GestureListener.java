/*
 * Receives touch-down and move coordinates, then an argument-less touch-up.
 */
package app.editor.view;

public interface GestureListener {
    void onTouchDown(float x, float y);

    void onTouchMove(float x, float y);

    void onTouchUp();
}
