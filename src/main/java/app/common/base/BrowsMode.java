/*
 * Lists the five values a BrowsCommand's mode field can hold.
 */
package app.common.base;

public enum BrowsMode {
    THICK,
    LIFT,
    SHAPE,
    TILT,
    RAISE
}
