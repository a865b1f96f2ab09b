/*
 * Exposes the app's choose-editor-type dialog layout id under this package.
 */
package app.editor.ids;

import com.belmevio.photo.editor.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int layout_choose_editor_type_dialog = R.layout.layout_choose_editor_type_dialog;
}
