/*
 * Runnable whose only action is calling render on the HistoryRenderer it was built with.
 */
package g.q.a.a.j.o.history;

public final class DeferredRefresh implements Runnable {
    public final HistoryRenderer this$0;

    public DeferredRefresh(HistoryRenderer historyRenderer) {
        this.this$0 = historyRenderer;
    }

    @Override
    public final void run() {
        this.this$0.render();
    }
}
