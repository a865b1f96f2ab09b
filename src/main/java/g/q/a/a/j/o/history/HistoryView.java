package g.q.a.a.j.o.history;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker view type. The history listeners cast it to HistoryRenderer.
 */
public interface HistoryView extends AnimatedHost {
}
