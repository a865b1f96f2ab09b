/*
 * Lookup table turning a layer type's ordinal into a case number, IMAGE 1 through TEXT 4, for
 * switch statements over layer types.
 */
package app.editor.layer;

import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

public final class LayerTypeSwitchMap {
    /**
     * Sized from values(), so any type not assigned below keeps the value 0.
     */
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType = new int[LayerType.values().length];

    static {
        int[] mapping = $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType;
        mapping[LayerType.IMAGE.ordinal()] = 1;
        mapping[LayerType.TEXTURE.ordinal()] = 2;
        mapping[LayerType.STICKER.ordinal()] = 3;
        mapping[LayerType.TEXT.ordinal()] = 4;
    }
}
