/*
 * Lists the three values a LipsCommand's mode field can hold.
 */
package app.common.base;

public enum LipsMode {
    SIZE,
    HEIGHT,
    WIDTH
}
