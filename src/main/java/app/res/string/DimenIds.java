package app.res.string;

import com.belmevio.photo.editor.R;

/**
 * Each constant copies the R.dimen field of the same name.
 */
public final class DimenIds {
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int itemHalfSpacing = R.dimen.itemHalfSpacing;
}
