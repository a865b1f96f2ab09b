package app.gpu.filters;

/**
 * Maps each ColorRange.Hue ordinal to 1 (RED) through 8 (MAGENTA). A hue not listed keeps 0.
 */
public final class ColorSwitchMap {
    public static final int[] $SwitchMap$app$gpu$filters$ColorRange$Hue = new int[ColorRange.Hue.values().length];

    static {
        int[] mapping = $SwitchMap$app$gpu$filters$ColorRange$Hue;
        mapping[ColorRange.Hue.RED.ordinal()] = 1;
        mapping[ColorRange.Hue.ORANGE.ordinal()] = 2;
        mapping[ColorRange.Hue.YELLOW.ordinal()] = 3;
        mapping[ColorRange.Hue.GREEN.ordinal()] = 4;
        mapping[ColorRange.Hue.AQUA.ordinal()] = 5;
        mapping[ColorRange.Hue.BLUE.ordinal()] = 6;
        mapping[ColorRange.Hue.PURPLE.ordinal()] = 7;
        mapping[ColorRange.Hue.MAGENTA.ordinal()] = 8;
    }
}
