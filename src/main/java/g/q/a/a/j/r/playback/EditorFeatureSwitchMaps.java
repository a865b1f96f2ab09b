/*
 * Holds four int tables that map FeatureInfo.Feature or FeatureInfo.Mode constants to case numbers
 * by ordinal, one table for each switch. All four are filled once in the static initializer when
 * the class is first used. Any constant a table does not list reads 0 in it.
 */
package g.q.a.a.j.r.playback;

import app.core.model.FeatureInfo;

// Ordinal-to-case lookup tables for switches over FeatureInfo.Feature and FeatureInfo.Mode
public final class EditorFeatureSwitchMaps {
    /**
     * Covers nine Feature constants, numbered 1 to 9 in the order they are written below.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FeatureInfo.Feature.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[FeatureInfo.Feature.BLEMISH.ordinal()] = 1;
        $EnumSwitchMapping$0[FeatureInfo.Feature.CURVES.ordinal()] = 2;
        $EnumSwitchMapping$0[FeatureInfo.Feature.DOUBLE_EXPOSURE.ordinal()] = 3;
        $EnumSwitchMapping$0[FeatureInfo.Feature.CHANGE_BACKGROUND.ordinal()] = 4;
        $EnumSwitchMapping$0[FeatureInfo.Feature.BACKGROUND.ordinal()] = 5;
        $EnumSwitchMapping$0[FeatureInfo.Feature.HAIR_RECOLOR.ordinal()] = 6;
        $EnumSwitchMapping$0[FeatureInfo.Feature.RESHAPE.ordinal()] = 7;
        $EnumSwitchMapping$0[FeatureInfo.Feature.TUTORIAL.ordinal()] = 8;
        $EnumSwitchMapping$0[FeatureInfo.Feature.SHARE.ordinal()] = 9;
        // Sized and indexed by Mode ordinals rather than Feature ones; DEFAULT, TUTORIAL and SHARE
        // give 1, 2 and 3.
        $EnumSwitchMapping$1 = new int[FeatureInfo.Mode.values().length];
        $EnumSwitchMapping$1[FeatureInfo.Mode.DEFAULT.ordinal()] = 1;
        $EnumSwitchMapping$1[FeatureInfo.Mode.TUTORIAL.ordinal()] = 2;
        $EnumSwitchMapping$1[FeatureInfo.Mode.SHARE.ordinal()] = 3;
        // Tables 2 and 3 list the same four features with the same numbers. For example,
        // HAIR_RECOLOR gives 2 in both, while any other Feature, such as BLEMISH, gives 0.
        $EnumSwitchMapping$2 = new int[FeatureInfo.Feature.values().length];
        $EnumSwitchMapping$2[FeatureInfo.Feature.RESHAPE.ordinal()] = 1;
        $EnumSwitchMapping$2[FeatureInfo.Feature.HAIR_RECOLOR.ordinal()] = 2;
        $EnumSwitchMapping$2[FeatureInfo.Feature.CHANGE_BACKGROUND.ordinal()] = 3;
        $EnumSwitchMapping$2[FeatureInfo.Feature.BACKGROUND.ordinal()] = 4;
        $EnumSwitchMapping$3 = new int[FeatureInfo.Feature.values().length];
        $EnumSwitchMapping$3[FeatureInfo.Feature.RESHAPE.ordinal()] = 1;
        $EnumSwitchMapping$3[FeatureInfo.Feature.HAIR_RECOLOR.ordinal()] = 2;
        $EnumSwitchMapping$3[FeatureInfo.Feature.CHANGE_BACKGROUND.ordinal()] = 3;
        $EnumSwitchMapping$3[FeatureInfo.Feature.BACKGROUND.ordinal()] = 4;
    }
}
