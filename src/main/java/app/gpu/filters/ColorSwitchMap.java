/*
 * Lookup table mapping each HSL hue's ordinal to a case number, RED 1 through MAGENTA 8, for
 * switch statements over hue ranges.
 */
package app.gpu.filters;

public final class ColorSwitchMap {
    /**
     * Sized from HslFilter.Hue values, so every hue has a slot, and one not assigned below reads
     * 0.
     */
    public static final int[] $SwitchMap$app$gpu$filters$ColorRange$Hue = new int[HslFilter.Hue.values().length];

    static {
        int[] mapping = $SwitchMap$app$gpu$filters$ColorRange$Hue;
        mapping[HslFilter.Hue.RED.ordinal()] = 1;
        mapping[HslFilter.Hue.ORANGE.ordinal()] = 2;
        mapping[HslFilter.Hue.YELLOW.ordinal()] = 3;
        mapping[HslFilter.Hue.GREEN.ordinal()] = 4;
        mapping[HslFilter.Hue.AQUA.ordinal()] = 5;
        mapping[HslFilter.Hue.BLUE.ordinal()] = 6;
        mapping[HslFilter.Hue.PURPLE.ordinal()] = 7;
        mapping[HslFilter.Hue.MAGENTA.ordinal()] = 8;
    }
}
