/*
 * Holds three int tables that switch statements index by an enum constant's ordinal to get a small
 * case number, so a switch branches on 1, 2, 3 and so on rather than on the constant itself. All
 * three are filled once, in the static initializer, when the class loads. Each slot left unset
 * keeps Java's default 0, which matches no numbered case and so falls to a switch's default
 * branch.
 */
package app.editor.tools;

import app.editor.model.EditorTool;
import app.editor.model.FilterTab;

/**
 * Ordinal lookup tables used by switches over {@link EditorTool} and {@link FilterTab}.
 */
public final class ToolSwitchMap {
    /**
     * Sized by the current count of EditorTool constants, so every ordinal is a valid index. Only
     * CROP_CANVAS gets a case number (1), so a lookup of STICKER, for example, reads 0.
     */
    public static final int[] $SwitchMap$app$editor$model$EditorTool = new int[EditorTool.values().length];
    /**
     * A second EditorTool table giving 39 tools the case numbers 1 through 39 in the order written
     * below; CROP_CANVAS is not among them and reads 0 here.
     */
    public static final int[] $SwitchMap$app$editor$model$EditorTool$;
    /**
     * Case numbers for FilterTab: FILTERS maps to 1 and FX to 2.
     */
    public static final int[] $SwitchMap$app$editor$model$FilterTab;

    static {
        $SwitchMap$app$editor$model$EditorTool[EditorTool.CROP_CANVAS.ordinal()] = 1;
        // It must be assigned before its slots are written, since a final static can be set only
        // once, here in the static block; the FilterTab table follows the same order.
        $SwitchMap$app$editor$model$EditorTool$ = new int[EditorTool.values().length];
        // Lookups go through ordinal(), so reordering the EditorTool constants keeps each tool's
        // case number, because the table is rebuilt from the current ordinals at class load.
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.STICKER.ordinal()] = 1;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.CHANGE_BACK.ordinal()] = 2;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.TEXT_COLOR.ordinal()] = 3;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BLENDING.ordinal()] = 4;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.CROP.ordinal()] = 5;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.FLIP_ROTATE.ordinal()] = 6;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.DOUBLE_EXPOSURE.ordinal()] = 7;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.CUT_BACK.ordinal()] = 8;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.COLLAGE.ordinal()] = 9;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BORDER.ordinal()] = 10;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.HAIR.ordinal()] = 11;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.LIPS.ordinal()] = 12;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.SKIN.ordinal()] = 13;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.RESHAPE.ordinal()] = 14;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.WAIST.ordinal()] = 15;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.HEIGHT.ordinal()] = 16;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BROWS.ordinal()] = 17;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.DRAWING.ordinal()] = 18;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.DRAWING_MAGIC.ordinal()] = 19;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BROWS_CONTRAST.ordinal()] = 20;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.EYES_RESIZE.ordinal()] = 21;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.EYES_CONTRAST.ordinal()] = 22;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.NOSE_RESIZE.ordinal()] = 23;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.FACE_RESIZE.ordinal()] = 24;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.LIPS_RESIZE.ordinal()] = 25;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.WHITENING.ordinal()] = 26;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BLEMISH_FIX.ordinal()] = 27;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.RETOUCH.ordinal()] = 28;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.LIGHT.ordinal()] = 29;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.BLUR.ordinal()] = 30;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.TEXT.ordinal()] = 31;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.COLOR.ordinal()] = 32;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.EFFECTS.ordinal()] = 33;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.COLOR_MIX.ordinal()] = 34;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.CURVES.ordinal()] = 35;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.SPLIT_TONE.ordinal()] = 36;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.VIGNETTE.ordinal()] = 37;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.TINT.ordinal()] = 38;
        $SwitchMap$app$editor$model$EditorTool$[EditorTool.FACE_RELIGHT.ordinal()] = 39;
        $SwitchMap$app$editor$model$FilterTab = new int[FilterTab.values().length];
        $SwitchMap$app$editor$model$FilterTab[FilterTab.FILTERS.ordinal()] = 1;
        $SwitchMap$app$editor$model$FilterTab[FilterTab.FX.ordinal()] = 2;
    }
}
