/*
 * Two tables with identical contents map each selection mode's ordinal to a case number, SINGLE to
 * 1 and MULTIPLE to 2, for switch statements.
 */
package app.editor.layer;

public final class SelectionModeSwitchMap {
    public static final int[] $SwitchMap$app$editor$layer$LayerSelector$SelectionMode = new int[SelectionMode.values().length];
    /**
     * The static block gives this field its own array, so writing to one table never changes the
     * other.
     */
    public static final int[] $SwitchMap$app$editor$layer$LayerSelector$SelectionMode$;

    static {
        int[] mapping = $SwitchMap$app$editor$layer$LayerSelector$SelectionMode;
        mapping[SelectionMode.SINGLE.ordinal()] = 1;
        mapping[SelectionMode.MULTIPLE.ordinal()] = 2;
        int[] secondMapping = new int[SelectionMode.values().length];
        $SwitchMap$app$editor$layer$LayerSelector$SelectionMode$ = secondMapping;
        secondMapping[SelectionMode.SINGLE.ordinal()] = 1;
        secondMapping[SelectionMode.MULTIPLE.ordinal()] = 2;
    }
}
