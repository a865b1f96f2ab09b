/*
 * Zero-argument factory that builds an EditorToolsProvider from a new ResourceProvider over the
 * host's context and the host's preferences manager; each invoke yields new objects.
 */
package app.editor.model;

import app.billing.commands.ResourceProvider;
import app.editor.presenter.EditorToolsProvider;

public final class ViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppConfigHolder host;

    public ViewModelProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return new EditorToolsProvider(
                new ResourceProvider(this.host.getContext()),
                this.host.getPreferencesManager()
        );
    }
}
