/*
 * Lookup table that gives 27 ToolType constants case numbers 1 to 27, listed in the same order as
 * the cases of FilterFactory.createFilter's switch. The array is sized by ToolType.values(), so
 * every constant has a slot, and any constant not listed keeps the default 0.
 */
package app.editor.feature.base;

import app.editor.model.ToolType;

public final /* synthetic */ class ToolSwitchMap {
    /**
     * Slots are indexed by ordinal at class initialization, so the table follows ToolType's
     * declared order; the stored values, not the slot positions, carry the case numbers.
     */
    public static final /* synthetic */ int[] $SwitchMap$app$editor$model$ToolType = new int[ToolType.values().length];

    static {
        // Numbers follow listing order: BLUR gets 1, HUE gets 10 and SPLIT_TONE gets 27.
        $SwitchMap$app$editor$model$ToolType[ToolType.BLUR.ordinal()] = 1;
        $SwitchMap$app$editor$model$ToolType[ToolType.ZOOM_BLUR.ordinal()] = 2;
        $SwitchMap$app$editor$model$ToolType[ToolType.BRIGHTNESS.ordinal()] = 3;
        $SwitchMap$app$editor$model$ToolType[ToolType.CONTRAST.ordinal()] = 4;
        $SwitchMap$app$editor$model$ToolType[ToolType.SHARPEN.ordinal()] = 5;
        $SwitchMap$app$editor$model$ToolType[ToolType.SEPIA.ordinal()] = 6;
        $SwitchMap$app$editor$model$ToolType[ToolType.POSTERIZE.ordinal()] = 7;
        $SwitchMap$app$editor$model$ToolType[ToolType.EMBOSS.ordinal()] = 8;
        $SwitchMap$app$editor$model$ToolType[ToolType.GAMMA.ordinal()] = 9;
        $SwitchMap$app$editor$model$ToolType[ToolType.HUE.ordinal()] = 10;
        $SwitchMap$app$editor$model$ToolType[ToolType.SATURATE.ordinal()] = 11;
        $SwitchMap$app$editor$model$ToolType[ToolType.EXPOSURE.ordinal()] = 12;
        $SwitchMap$app$editor$model$ToolType[ToolType.KUWAHARA.ordinal()] = 13;
        $SwitchMap$app$editor$model$ToolType[ToolType.TEMPERATURE.ordinal()] = 14;
        $SwitchMap$app$editor$model$ToolType[ToolType.FACE_RELIGHT.ordinal()] = 15;
        $SwitchMap$app$editor$model$ToolType[ToolType.VIGNETTE.ordinal()] = 16;
        $SwitchMap$app$editor$model$ToolType[ToolType.HIGHLIGHT_SHADOW.ordinal()] = 17;
        $SwitchMap$app$editor$model$ToolType[ToolType.TOON.ordinal()] = 18;
        $SwitchMap$app$editor$model$ToolType[ToolType.HAZE.ordinal()] = 19;
        $SwitchMap$app$editor$model$ToolType[ToolType.CROSS_HATCH.ordinal()] = 20;
        $SwitchMap$app$editor$model$ToolType[ToolType.COLOR.ordinal()] = 21;
        $SwitchMap$app$editor$model$ToolType[ToolType.RGB.ordinal()] = 22;
        $SwitchMap$app$editor$model$ToolType[ToolType.COLOR_MIX.ordinal()] = 23;
        $SwitchMap$app$editor$model$ToolType[ToolType.CURVES.ordinal()] = 24;
        $SwitchMap$app$editor$model$ToolType[ToolType.GLITCH.ordinal()] = 25;
        $SwitchMap$app$editor$model$ToolType[ToolType.GLITCH2.ordinal()] = 26;
        // A ToolType constant that is missing from this list reads 0.
        $SwitchMap$app$editor$model$ToolType[ToolType.SPLIT_TONE.ordinal()] = 27;
    }
}
