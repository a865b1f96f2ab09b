/*
 * Lookup table mapping each step type's ordinal to a case number from 1 for ADD to 7 for CROP, for
 * switch statements over step types.
 */
package app.editor.step;

import com.norrebex.gradient.photo.photoeditor.domain.StepType;

public final class StepTypeSwitchMap {
    /**
     * Any constant not assigned below stays 0, outside the 1 to 7 range of the listed cases.
     */
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$StepType$Type = new int[StepType.Type.values().length];

    static {
        int[] mapping = $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$StepType$Type;
        mapping[StepType.Type.ADD.ordinal()] = 1;
        mapping[StepType.Type.DELETE.ordinal()] = 2;
        mapping[StepType.Type.UPDATE.ordinal()] = 3;
        mapping[StepType.Type.MERGE.ordinal()] = 4;
        mapping[StepType.Type.CLONE.ordinal()] = 5;
        mapping[StepType.Type.TOOL.ordinal()] = 6;
        mapping[StepType.Type.CROP.ordinal()] = 7;
    }
}
