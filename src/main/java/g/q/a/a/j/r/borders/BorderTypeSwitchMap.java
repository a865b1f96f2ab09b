/*
 * Fixed table that turns each BorderView.BorderType constant into a small case number, indexed by
 * the constant's ordinal so that a switch can branch on a plain int.
 */
package g.q.a.a.j.r.borders;

import com.norrebex.gradient.photo.editor.view.borders.BorderView;

// Ordinal-to-case lookup table for switches over BorderView.BackgroundType
public final class BorderTypeSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index; a constant not assigned below keeps
     * the value 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BorderView.BorderType.values().length];

    static {
        $EnumSwitchMapping$0[BorderView.BorderType.COLOR.ordinal()] = 1;
        $EnumSwitchMapping$0[BorderView.BorderType.TEXTURE.ordinal()] = 2;
        $EnumSwitchMapping$0[BorderView.BorderType.CURRENT_BLUR_PHOTO.ordinal()] = 3;
        $EnumSwitchMapping$0[BorderView.BorderType.CURRENT_PHOTO.ordinal()] = 4;
        $EnumSwitchMapping$0[BorderView.BorderType.PHOTO.ordinal()] = 5;
    }
}
