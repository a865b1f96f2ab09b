/*
 * Builds two tables sized by BlendMode2's constant count and indexed by ordinal(), turning each
 * mode into a small case number; the static block fills both once, with equal values.
 */
package app.blend;

// Maps each blend mode's ordinal to the case index used when switching on it
public final class BlendModeSwitchMap {
    public static final int[] BLEND_MODE_CASES = new int[BlendMode2.values().length];
    public static final int[] SECOND_BLEND_MODE_CASES;

    static {
        // NORMAL is never assigned and keeps Java's default int 0, so ADD through SCREEN map to 1
        // through 6 and NORMAL to 0.
        BLEND_MODE_CASES[BlendMode2.ADD.ordinal()] = 1;
        BLEND_MODE_CASES[BlendMode2.LIGHTEN.ordinal()] = 2;
        BLEND_MODE_CASES[BlendMode2.DARKEN.ordinal()] = 3;
        BLEND_MODE_CASES[BlendMode2.MULTIPLY.ordinal()] = 4;
        BLEND_MODE_CASES[BlendMode2.OVERLAY.ordinal()] = 5;
        BLEND_MODE_CASES[BlendMode2.SCREEN.ordinal()] = 6;
        SECOND_BLEND_MODE_CASES = new int[BlendMode2.values().length];
        SECOND_BLEND_MODE_CASES[BlendMode2.ADD.ordinal()] = 1;
        SECOND_BLEND_MODE_CASES[BlendMode2.LIGHTEN.ordinal()] = 2;
        SECOND_BLEND_MODE_CASES[BlendMode2.DARKEN.ordinal()] = 3;
        SECOND_BLEND_MODE_CASES[BlendMode2.MULTIPLY.ordinal()] = 4;
        SECOND_BLEND_MODE_CASES[BlendMode2.OVERLAY.ordinal()] = 5;
        SECOND_BLEND_MODE_CASES[BlendMode2.SCREEN.ordinal()] = 6;
    }
}
