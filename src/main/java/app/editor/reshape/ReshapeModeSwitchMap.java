/*
 * Three lookup tables, indexed by a ReshapeMode ordinal, turn modes into small case numbers for
 * switch statements. Tables 0 and 1 number FORM, DETAILS, BLOAT and RESTORE as 1 to 4, while table
 * 2 numbers only FORM, DETAILS and RESTORE as 1 to 3.
 */
package app.editor.reshape;

// Maps each reshape mode to its case index in the view's when-branches.
public final class ReshapeModeSwitchMap {
    /**
     * Each table is sized by values().length, so every mode has a slot, and an unassigned slot
     * stays 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ReshapeFeature.ReshapeMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[ReshapeFeature.ReshapeMode.FORM.ordinal()] = 1;
        $EnumSwitchMapping$0[ReshapeFeature.ReshapeMode.DETAILS.ordinal()] = 2;
        $EnumSwitchMapping$0[ReshapeFeature.ReshapeMode.BLOAT.ordinal()] = 3;
        $EnumSwitchMapping$0[ReshapeFeature.ReshapeMode.RESTORE.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[ReshapeFeature.ReshapeMode.values().length];
        $EnumSwitchMapping$1[ReshapeFeature.ReshapeMode.FORM.ordinal()] = 1;
        $EnumSwitchMapping$1[ReshapeFeature.ReshapeMode.DETAILS.ordinal()] = 2;
        $EnumSwitchMapping$1[ReshapeFeature.ReshapeMode.BLOAT.ordinal()] = 3;
        $EnumSwitchMapping$1[ReshapeFeature.ReshapeMode.RESTORE.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[ReshapeFeature.ReshapeMode.values().length];
        $EnumSwitchMapping$2[ReshapeFeature.ReshapeMode.FORM.ordinal()] = 1;
        $EnumSwitchMapping$2[ReshapeFeature.ReshapeMode.DETAILS.ordinal()] = 2;
        // BLOAT keeps 0 here, so a switch using this table takes its default branch for BLOAT.
        $EnumSwitchMapping$2[ReshapeFeature.ReshapeMode.RESTORE.ordinal()] = 3;
    }
}
