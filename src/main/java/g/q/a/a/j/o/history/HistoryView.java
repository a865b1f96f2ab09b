package g.q.a.a.j.o.history;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The magic brush's panel as the feature opens and closes it. The history listeners cast it to HistoryRenderer.
 */
public interface HistoryView extends AnimatedHost {
    /** Opens the panel and runs the callback once the photo is laid out. */
    void runOnReady(Function0<Unit> callback);

    /** Closes the panel. */
    void cancel();
}
