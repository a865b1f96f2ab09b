package g.q.a.a.j.r.borders;

import com.norrebex.gradient.photo.editor.view.borders.BorderView;

// Ordinal-to-case lookup table for switches over BorderView.BackgroundType
public final class BorderTypeSwitchMap {
    /**
     * Indexed by ordinal. Listed types map to case numbers 1 to 5, and any unlisted type stays 0,
     * which no case uses.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BorderView.BackgroundType.values().length];

    static {
        $EnumSwitchMapping$0[BorderView.BackgroundType.COLOR.ordinal()] = 1;
        $EnumSwitchMapping$0[BorderView.BackgroundType.TEXTURE.ordinal()] = 2;
        $EnumSwitchMapping$0[BorderView.BackgroundType.CURRENT_BLUR_PHOTO.ordinal()] = 3;
        $EnumSwitchMapping$0[BorderView.BackgroundType.CURRENT_PHOTO.ordinal()] = 4;
        $EnumSwitchMapping$0[BorderView.BackgroundType.PHOTO.ordinal()] = 5;
    }
}
