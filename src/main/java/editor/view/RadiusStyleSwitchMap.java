/*
 * Maps RadiusView.Mode ordinals to case numbers: STROKE gives 1, FILL gives 2, and any other mode
 * gives the array's default of 0.
 */
package editor.view;

import com.norrebex.gradient.photo.editor.view.RadiusView;

public final class RadiusStyleSwitchMap {
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$editor$view$RadiusView$b = new int[RadiusView.Mode.values().length];

    static {
        $SwitchMap$com$norrebex$gradient$photo$editor$view$RadiusView$b[RadiusView.Mode.STROKE.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$editor$view$RadiusView$b[RadiusView.Mode.FILL.ordinal()] = 2;
    }
}
