/*
 * Lists the four values a FaceCommand's mode field can hold.
 */
package app.common.base;

public enum FaceMode {
    THIN,
    WIDTH,
    CHIN,
    FOREHEAD
}
