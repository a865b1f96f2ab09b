/*
 * Enumerates four palettes, each carrying the int 1 to 4 as its value.
 */
package app.editor.fx.glitch;

public enum Palette {
    PALETTE1(1),
    PALETTE2(2),
    PALETTE3(3),
    PALETTE4(4);

    public final int value;

    Palette(int value) {
        this.value = value;
    }
}
