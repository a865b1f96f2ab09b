package app.res.string;

import com.belmevio.photo.editor.R;

/**
 * Theme attributes of colours; each constant copies the R.attr field of the same name.
 */
public final class ColorRes {
    public static final int colorToolActive = R.attr.colorToolActive;
    public static final int colorToolNormal = R.attr.colorToolNormal;
    public static final int colorAccent = R.attr.colorAccent;
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorIconInactive = R.attr.colorIconInactive;
}
