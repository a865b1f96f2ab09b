/*
 * Zero-argument factory that builds a new ToolTipsManager from the host's context, preferences
 * manager and analytics tracker each time invoke is called.
 */
package app.editor.model;

public final class ProcessorProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppConfigHolder host;

    public ProcessorProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return new ToolTipsManager(
                this.host.getContext(),
                this.host.getPreferencesManager(),
                this.host.getAnalyticsTracker()
        );
    }
}
