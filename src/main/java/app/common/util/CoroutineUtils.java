package app.common.util;

import android.view.ViewGroup;

import editor.view.EditorView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the merged helpers the filters panel calls as app.common.util.CoroutineUtils: the
 * editor view's calls with their default arguments (bit 0 of mask: the default callback; bits 1
 * and 2: no icon, no title), each handing on to the EditorView call it stands for, as
 * FeatureView's own open and close steps make them. Only the called members.
 */
public final class CoroutineUtils {

    /** hideNavigationBar, before a panel opens. */
    public static void resetState$default(EditorView editorView, Function0<Unit> callback, int mask, Object marker) {
        editorView.hideNavigationBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    /** showNavigationBar, as a panel closes. */
    public static void resetOverlay$default(EditorView editorView, Function0<Unit> callback, int mask, Object marker) {
        editorView.showNavigationBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    /** showBottomBar, as a panel closes. */
    public static void resetControls$default(EditorView editorView, Function0<Unit> callback, int mask, Object marker) {
        editorView.showBottomBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    /** showFeaturePanel. */
    public static void showToolPanel$default(EditorView editorView, boolean visible, Integer icon, CharSequence title,
            Function1<? super ViewGroup, Unit> makeView, int mask, Object marker) {
        editorView.showFeaturePanel(visible, (mask & 2) != 0 ? null : icon, (mask & 4) != 0 ? null : title, makeView);
    }
}
