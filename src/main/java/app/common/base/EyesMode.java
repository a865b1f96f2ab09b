/*
 * Lists the six values an EyesCommand's mode field can hold.
 */
package app.common.base;

public enum EyesMode {
    RESIZE,
    TRANSLATE_X,
    TRANSLATE_Y,
    WIDTH,
    HEIGHT,
    TILT
}
