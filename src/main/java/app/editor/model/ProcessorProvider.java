package app.editor.model;

public final class ProcessorProvider extends e.b0.c.j implements e.b0.b.a {
    public final AppConfigHolder host;

    public ProcessorProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    /**
     * Returns a new ToolTipsManager on each call, wired to the host's preferences and analytics
     * tracker.
     */
    @Override
    public Object invoke() {
        return new ToolTipsManager(
                this.host.getContext(),
                this.host.getPreferencesManager(),
                this.host.getAnalyticsTracker()
        );
    }
}
