/*
 * Seven crop choices: a custom entry and six named after fixed ratios.
 */
package app.editor.view;

public enum CropRatio {
    CROP_CUSTOM,
    CROP_1_1,
    CROP_3_4,
    CROP_4_5,
    CROP_16_9,
    CROP_5_7,
    CROP_2_3
}
