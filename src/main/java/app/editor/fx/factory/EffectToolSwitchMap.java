package app.editor.fx.factory;

import app.editor.model.Tools;

// Case number of each tool in EffectFactory.createEffect; tools without a case map to 0.
public final class EffectToolSwitchMap {
    /**
     * Indexed by ordinal and sized from Tools.values() at class load, so reordering or adding
     * tools cannot overflow it. Unlisted tools stay 0 and reach createEffect's default branch.
     */
    public static final int[] TOOL_CASES = new int[Tools.values().length];

    static {
        TOOL_CASES[Tools.PERFECTION.ordinal()] = 1;
        TOOL_CASES[Tools.VINTAGE.ordinal()] = 2;
        TOOL_CASES[Tools.BW.ordinal()] = 3;
        TOOL_CASES[Tools.BLUR.ordinal()] = 4;
        TOOL_CASES[Tools.PRISM.ordinal()] = 5;
        TOOL_CASES[Tools.ZOOM_BLUR.ordinal()] = 6;
        TOOL_CASES[Tools.TOON.ordinal()] = 7;
        TOOL_CASES[Tools.CROSS_HATCH.ordinal()] = 8;
        TOOL_CASES[Tools.BROKEN_GLASS.ordinal()] = 9;
        TOOL_CASES[Tools.SEPIA.ordinal()] = 10;
        TOOL_CASES[Tools.POSTERIZE.ordinal()] = 11;
        TOOL_CASES[Tools.KUWAHARA.ordinal()] = 12;
        TOOL_CASES[Tools.GLITCH.ordinal()] = 13;
        TOOL_CASES[Tools.VHS.ordinal()] = 14;
        TOOL_CASES[Tools.HDR.ordinal()] = 15;
        TOOL_CASES[Tools.KALEIDO.ordinal()] = 16;
        TOOL_CASES[Tools.GLITCH2.ordinal()] = 17;
    }
}
