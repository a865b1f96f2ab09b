/*
 * Lookup table mapping each curves color channel's ordinal to a case number: LIGHT 1, RED 2, GREEN
 * 3, BLUE 4.
 */
package app.editor.view;

import com.norrebex.gradient.photo.photoeditor.frontend.LightRGBCurvesView;

public final class CurvesChannelSwitchMap {
    /**
     * Indexing by ordinal keeps the case numbers stable if the channel constants are later
     * reordered.
     */
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$frontend$LightRGBCurvesView$ColorChannel = new int[LightRGBCurvesView.ColorChannel.values().length];

    static {
        int[] mapping = $SwitchMap$com$norrebex$gradient$photo$photoeditor$frontend$LightRGBCurvesView$ColorChannel;
        mapping[LightRGBCurvesView.ColorChannel.LIGHT.ordinal()] = 1;
        mapping[LightRGBCurvesView.ColorChannel.RED.ordinal()] = 2;
        mapping[LightRGBCurvesView.ColorChannel.GREEN.ordinal()] = 3;
        mapping[LightRGBCurvesView.ColorChannel.BLUE.ordinal()] = 4;
    }
}
