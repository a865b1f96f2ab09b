/*
 * Gives six EyesMode constants the case numbers 1 to 6, in the order RESIZE, TRANSLATE_X,
 * TRANSLATE_Y, WIDTH, HEIGHT, TILT, each stored at its constant's ordinal.
 */
package app.editor.adjust.ui;

import app.common.base.EyesMode;

// Ordinal lookup table for switches over EyesMode.
public final class AdjustModeOrdinalMap {
    /**
     * Has one slot per EyesMode constant; any constant not listed below keeps the default 0.
     */
    public static final int[] $SwitchMap$app$common$base$EyesMode = new int[EyesMode.values().length];

    static {
        $SwitchMap$app$common$base$EyesMode[EyesMode.RESIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TRANSLATE_X.ordinal()] = 2;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TRANSLATE_Y.ordinal()] = 3;
        $SwitchMap$app$common$base$EyesMode[EyesMode.WIDTH.ordinal()] = 4;
        $SwitchMap$app$common$base$EyesMode[EyesMode.HEIGHT.ordinal()] = 5;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TILT.ordinal()] = 6;
    }
}
