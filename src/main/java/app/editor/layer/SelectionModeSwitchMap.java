package app.editor.layer;

/**
 * Holds two separate tables with the same content, SINGLE to 1 and MULTIPLE to 2. Each is filled
 * on its own, so editing one leaves the other unchanged.
 */
public final class SelectionModeSwitchMap {
    public static final int[] $SwitchMap$app$editor$layer$LayerSelector$SelectionMode = new int[LayerSelector.SelectionMode.values().length];
    public static final int[] $SwitchMap$app$editor$layer$LayerSelector$SelectionMode$;

    static {
        int[] mapping = $SwitchMap$app$editor$layer$LayerSelector$SelectionMode;
        mapping[LayerSelector.SelectionMode.SINGLE.ordinal()] = 1;
        mapping[LayerSelector.SelectionMode.MULTIPLE.ordinal()] = 2;
        int[] secondMapping = new int[LayerSelector.SelectionMode.values().length];
        $SwitchMap$app$editor$layer$LayerSelector$SelectionMode$ = secondMapping;
        secondMapping[LayerSelector.SelectionMode.SINGLE.ordinal()] = 1;
        secondMapping[LayerSelector.SelectionMode.MULTIPLE.ordinal()] = 2;
    }
}
