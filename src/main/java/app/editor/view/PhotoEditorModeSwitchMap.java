/*
 * Lookup table mapping each photo editor view mode's ordinal to a case number, NOTHING 1 through
 * LOCK 7, for switch statements over modes.
 */
package app.editor.view;

import com.norrebex.gradient.photo.photoeditor.frontend.PhotoEditorView;

public final class PhotoEditorModeSwitchMap {
    /**
     * Sized from values(), so a mode not listed below keeps a slot holding 0.
     */
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$frontend$PhotoEditorView$Mode = new int[PhotoEditorView.Mode.values().length];

    static {
        int[] mapping = $SwitchMap$com$norrebex$gradient$photo$photoeditor$frontend$PhotoEditorView$Mode;
        mapping[PhotoEditorView.Mode.NOTHING.ordinal()] = 1;
        mapping[PhotoEditorView.Mode.EDITOR.ordinal()] = 2;
        mapping[PhotoEditorView.Mode.ORIGINAL.ordinal()] = 3;
        mapping[PhotoEditorView.Mode.MAGNIFY.ordinal()] = 4;
        mapping[PhotoEditorView.Mode.DRAWING.ordinal()] = 5;
        mapping[PhotoEditorView.Mode.DRAWING_AND_MAGNIFY.ordinal()] = 6;
        mapping[PhotoEditorView.Mode.LOCK.ordinal()] = 7;
    }
}
