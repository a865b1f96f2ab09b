/*
 * Assigns each of seven CropRatio constants a case number from 1 to 7, stored at the index of the
 * constant's ordinal, so a switch elsewhere can branch on a plain int.
 */
package app.editor.cropcanvas;

import app.editor.view.CropRatio;

public final class CropRatioSwitchMap {
    /**
     * Sized to the full value count, so any CropRatio not set in the static block keeps the
     * default 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$photoeditor$crop$CropRatio = new int[CropRatio.values().length];

    static {
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_CUSTOM.ordinal()] = 1;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_1_1.ordinal()] = 2;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_2_3.ordinal()] = 3;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_3_4.ordinal()] = 4;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_4_5.ordinal()] = 5;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_5_7.ordinal()] = 6;
        $SwitchMap$app$photoeditor$crop$CropRatio[CropRatio.CROP_16_9.ordinal()] = 7;
    }
}
