/*
 * Builds four tables, each indexed by an EyesMode ordinal and holding a case number from 1 to 6
 * for the same six modes. The first three use the order RESIZE, WIDTH, HEIGHT, TRANSLATE_X,
 * TRANSLATE_Y, TILT, and the fourth uses RESIZE, TRANSLATE_X, TRANSLATE_Y, WIDTH, HEIGHT, TILT.
 * All four are filled once during class initialization, before any of them can be read.
 */
package app.editor.adjust.ui;

import app.common.base.EyesMode;

// Ordinal lookup tables for switches over EyesMode.
public final class AdjustModeSwitchMap {
    /**
     * Every table has one slot per EyesMode constant, and a constant not listed keeps the default
     * 0. Slots are found with ordinal() at run time, so reordering the enum still leaves each mode
     * on its number.
     */
    public static final int[] $SwitchMap$app$common$base$EyesMode = new int[EyesMode.values().length];
    public static final int[] $SwitchMap$app$common$base$EyesMode$;
    public static final int[] $SwitchMap$app$common$base$EyesMode$$;
    public static final int[] $SwitchMap$app$common$base$EyesMode$$$;

    static {
        $SwitchMap$app$common$base$EyesMode[EyesMode.RESIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$EyesMode[EyesMode.WIDTH.ordinal()] = 2;
        $SwitchMap$app$common$base$EyesMode[EyesMode.HEIGHT.ordinal()] = 3;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TRANSLATE_X.ordinal()] = 4;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TRANSLATE_Y.ordinal()] = 5;
        $SwitchMap$app$common$base$EyesMode[EyesMode.TILT.ordinal()] = 6;
        // The three later final fields are assigned only here in the static block, each exactly
        // once, as Java requires for a static final field that has no initializer.
        $SwitchMap$app$common$base$EyesMode$ = new int[EyesMode.values().length];
        $SwitchMap$app$common$base$EyesMode$[EyesMode.RESIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$EyesMode$[EyesMode.WIDTH.ordinal()] = 2;
        $SwitchMap$app$common$base$EyesMode$[EyesMode.HEIGHT.ordinal()] = 3;
        $SwitchMap$app$common$base$EyesMode$[EyesMode.TRANSLATE_X.ordinal()] = 4;
        $SwitchMap$app$common$base$EyesMode$[EyesMode.TRANSLATE_Y.ordinal()] = 5;
        $SwitchMap$app$common$base$EyesMode$[EyesMode.TILT.ordinal()] = 6;
        $SwitchMap$app$common$base$EyesMode$$ = new int[EyesMode.values().length];
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.RESIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.WIDTH.ordinal()] = 2;
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.HEIGHT.ordinal()] = 3;
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.TRANSLATE_X.ordinal()] = 4;
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.TRANSLATE_Y.ordinal()] = 5;
        $SwitchMap$app$common$base$EyesMode$$[EyesMode.TILT.ordinal()] = 6;
        // Numbers in this table differ from those above: case 4 means WIDTH here, but TRANSLATE_X
        // in the first three tables.
        $SwitchMap$app$common$base$EyesMode$$$ = new int[EyesMode.values().length];
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.RESIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.TRANSLATE_X.ordinal()] = 2;
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.TRANSLATE_Y.ordinal()] = 3;
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.WIDTH.ordinal()] = 4;
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.HEIGHT.ordinal()] = 5;
        $SwitchMap$app$common$base$EyesMode$$$[EyesMode.TILT.ordinal()] = 6;
    }
}
