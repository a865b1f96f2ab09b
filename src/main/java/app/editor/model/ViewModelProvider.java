package app.editor.model;

import app.billing.commands.ResourceProvider;
import app.editor.presenter.EditorToolsProvider;

public final class ViewModelProvider extends e.b0.c.j implements e.b0.b.a {
    public final AppConfigHolder host;

    public ViewModelProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    /**
     * Each call wraps the host context in a new ResourceProvider for a new EditorToolsProvider.
     */
    @Override
    public Object invoke() {
        return new EditorToolsProvider(
                new ResourceProvider(this.host.getContext()),
                this.host.getPreferencesManager()
        );
    }
}
