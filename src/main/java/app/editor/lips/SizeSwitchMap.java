/*
 * Table giving LipsMode constants case numbers by ordinal: SIZE is 1, HEIGHT 2 and WIDTH 3. Any
 * other constant reads 0.
 */
package app.editor.lips;

import app.common.base.LipsMode;

public final /* synthetic */ class SizeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$app$common$base$LipsMode = new int[LipsMode.values().length];

    static {
        $SwitchMap$app$common$base$LipsMode[LipsMode.SIZE.ordinal()] = 1;
        $SwitchMap$app$common$base$LipsMode[LipsMode.HEIGHT.ordinal()] = 2;
        $SwitchMap$app$common$base$LipsMode[LipsMode.WIDTH.ordinal()] = 3;
    }
}
