/*
 * Exposes the app's full-screen AppCompat dialog style id under this package.
 */
package app.editor.ids;

import com.belmevio.photo.editor.R;

/** Style resource ids. */
public final class StyleIds {
    public static final int Theme_AppCompat_Dialog_FullScreen = R.style.Theme_AppCompat_Dialog_FullScreen;
}
