package app.editor.fx.factory;

import app.editor.model.ToolType;

// Case number of each tool in EffectFactory.createEffect; tools without a case map to 0.
public final class EffectToolSwitchMap {
    /**
     * Indexed by ordinal and sized from ToolType.values() at class load, so reordering or adding
     * tools cannot overflow it. Unlisted tools stay 0 and reach createEffect's default branch.
     */
    public static final int[] TOOL_CASES = new int[ToolType.values().length];

    static {
        TOOL_CASES[ToolType.PERFECTION.ordinal()] = 1;
        TOOL_CASES[ToolType.VINTAGE.ordinal()] = 2;
        TOOL_CASES[ToolType.BW.ordinal()] = 3;
        TOOL_CASES[ToolType.BLUR.ordinal()] = 4;
        TOOL_CASES[ToolType.PRISM.ordinal()] = 5;
        TOOL_CASES[ToolType.ZOOM_BLUR.ordinal()] = 6;
        TOOL_CASES[ToolType.TOON.ordinal()] = 7;
        TOOL_CASES[ToolType.CROSS_HATCH.ordinal()] = 8;
        TOOL_CASES[ToolType.BROKEN_GLASS.ordinal()] = 9;
        TOOL_CASES[ToolType.SEPIA.ordinal()] = 10;
        TOOL_CASES[ToolType.POSTERIZE.ordinal()] = 11;
        TOOL_CASES[ToolType.KUWAHARA.ordinal()] = 12;
        TOOL_CASES[ToolType.GLITCH.ordinal()] = 13;
        TOOL_CASES[ToolType.VHS.ordinal()] = 14;
        TOOL_CASES[ToolType.HDR.ordinal()] = 15;
        TOOL_CASES[ToolType.KALEIDO.ordinal()] = 16;
        TOOL_CASES[ToolType.GLITCH2.ordinal()] = 17;
    }
}
