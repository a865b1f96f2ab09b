/*
 * Four separate LipsMode lookup tables. Each numbers SIZE, HEIGHT and WIDTH from 1 to 3 in its own
 * order and leaves any other constant at 0. A number only has meaning within its own table: WIDTH
 * is 2 in the first table but 3 in the second.
 */
package app.editor.lips;

import app.common.base.LipsMode;

public final /* synthetic */ class SizeSwitchMaps {
    /**
     * Order SIZE, WIDTH, HEIGHT.
     */
    public static final /* synthetic */ int[] $SwitchMap$app$common$base$LipsMode = new int[LipsMode.values().length];
    public static final /* synthetic */ int[] $SwitchMap$app$common$base$LipsMode$;
    public static final /* synthetic */ int[] $SwitchMap$app$common$base$LipsMode$$;
    public static final /* synthetic */ int[] $SwitchMap$app$common$base$LipsMode$$$;

    static {
        $SwitchMap$app$common$base$LipsMode[LipsMode.SIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$LipsMode[LipsMode.WIDTH.ordinal()] = 2;
        $SwitchMap$app$common$base$LipsMode[LipsMode.HEIGHT.ordinal()] = 3;
        // Built in the static block after the first table is filled; order HEIGHT, SIZE, WIDTH.
        $SwitchMap$app$common$base$LipsMode$ = new int[LipsMode.values().length];
        $SwitchMap$app$common$base$LipsMode$[LipsMode.HEIGHT.ordinal()] = 1;
        $SwitchMap$app$common$base$LipsMode$[LipsMode.SIZE.ordinal()] = 2;
        $SwitchMap$app$common$base$LipsMode$[LipsMode.WIDTH.ordinal()] = 3;
        // Same order as the previous table, but held in a separate array.
        $SwitchMap$app$common$base$LipsMode$$ = new int[LipsMode.values().length];
        $SwitchMap$app$common$base$LipsMode$$[LipsMode.HEIGHT.ordinal()] = 1;
        $SwitchMap$app$common$base$LipsMode$$[LipsMode.SIZE.ordinal()] = 2;
        $SwitchMap$app$common$base$LipsMode$$[LipsMode.WIDTH.ordinal()] = 3;
        // Order SIZE, HEIGHT, WIDTH, the same numbering as SizeSwitchMap.
        $SwitchMap$app$common$base$LipsMode$$$ = new int[LipsMode.values().length];
        $SwitchMap$app$common$base$LipsMode$$$[LipsMode.SIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$LipsMode$$$[LipsMode.HEIGHT.ordinal()] = 2;
        $SwitchMap$app$common$base$LipsMode$$$[LipsMode.WIDTH.ordinal()] = 3;
    }
}
