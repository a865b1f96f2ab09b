/*
 * Holds four int arrays indexed by the ordinal of HeightControlView.Orientation, each mapping
 * HORIZONTAL to 1 and VERTICAL to 2 for use as switch case numbers. All four get identical
 * contents once, during class initialization, in textual order. Any other constant's slot keeps
 * the array default 0, which matches neither number.
 */
package app.height;

import com.norrebex.gradient.photo.feature.height.HeightControlView;

// Ordinal lookup tables used by switches over HeightControlView.Orientation.
public final class HeightControlViewSwitchMaps {
    /**
     * Sized by values().length rather than a fixed count, so any constant's ordinal is a valid
     * index. It is allocated at its declaration, so it already exists when the static block writes
     * its two entries.
     */
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation = new int[HeightControlView.Orientation.values().length];
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$;
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$;
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$$;

    static {
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation[HeightControlView.Orientation.HORIZONTAL.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation[HeightControlView.Orientation.VERTICAL.ordinal()] = 2;
        // Each of the three remaining final arrays must be assigned exactly once in this block,
        // and each is allocated before its two entries are written.
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$ = new int[HeightControlView.Orientation.values().length];
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$[HeightControlView.Orientation.HORIZONTAL.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$[HeightControlView.Orientation.VERTICAL.ordinal()] = 2;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$ = new int[HeightControlView.Orientation.values().length];
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$[HeightControlView.Orientation.HORIZONTAL.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$[HeightControlView.Orientation.VERTICAL.ordinal()] = 2;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$$ = new int[HeightControlView.Orientation.values().length];
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$$[HeightControlView.Orientation.HORIZONTAL.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$feature$height$HeightControlView$Orientation$$$[HeightControlView.Orientation.VERTICAL.ordinal()] = 2;
    }
}
