/*
 * Holds one table indexed by Placement.Position ordinal in which BOTTOM maps to 1, TOP to 2 and
 * any other constant to 0.
 */
package editor.view;

public final class PositionSwitchMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Placement.Position.values().length];
        mapping[Placement.Position.BOTTOM.ordinal()] = 1;
        mapping[Placement.Position.TOP.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
