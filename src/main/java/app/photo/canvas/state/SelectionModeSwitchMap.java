/*
 * Three identical tables, indexed by SelectionMode ordinal, that turn SINGLE into 1 and MULTIPLE
 * into 2 for switch statements. Each array is sized from values().length, so any constant not set
 * in the static block reads 0.
 */
package app.photo.canvas.state;

import app.editor.layer.SelectionMode;

/** Switch tables over the ordinals of {@link SelectionMode}. */
public final class SelectionModeSwitchMap {
    public static final int[] $SwitchMap$SelectionMode = new int[SelectionMode.values().length];
    public static final int[] $SwitchMap$SelectionMode$1;
    public static final int[] $SwitchMap$SelectionMode$2;

    static {
        $SwitchMap$SelectionMode[SelectionMode.SINGLE.ordinal()] = 1;
        $SwitchMap$SelectionMode[SelectionMode.MULTIPLE.ordinal()] = 2;
        $SwitchMap$SelectionMode$1 = new int[SelectionMode.values().length];
        $SwitchMap$SelectionMode$1[SelectionMode.SINGLE.ordinal()] = 1;
        $SwitchMap$SelectionMode$1[SelectionMode.MULTIPLE.ordinal()] = 2;
        $SwitchMap$SelectionMode$2 = new int[SelectionMode.values().length];
        $SwitchMap$SelectionMode$2[SelectionMode.SINGLE.ordinal()] = 1;
        $SwitchMap$SelectionMode$2[SelectionMode.MULTIPLE.ordinal()] = 2;
    }
}
