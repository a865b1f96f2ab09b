/*
 * Holds two lookup tables indexed by Placement.Position ordinal. In the first, TOP maps to 1 and
 * BOTTOM to 2; in the second the numbers are swapped. Any other constant of Position keeps 0 in
 * both tables.
 */
package editor.view;

public final class PositionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[Placement.Position.values().length];
        mapping[Placement.Position.TOP.ordinal()] = 1;
        mapping[Placement.Position.BOTTOM.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
        int[] reverseMapping = new int[Placement.Position.values().length];
        reverseMapping[Placement.Position.BOTTOM.ordinal()] = 1;
        reverseMapping[Placement.Position.TOP.ordinal()] = 2;
        $EnumSwitchMapping$1 = reverseMapping;
    }
}
