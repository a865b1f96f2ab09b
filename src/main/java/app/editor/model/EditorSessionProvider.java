/*
 * Zero-argument factory that builds a new TextureRepository on every invoke, reading the context,
 * JSON parser, bitmap manager and dispatchers provider from the held AppConfigHolder at call time.
 */
package app.editor.model;

import app.asset.model.TextureRepository;

public final class EditorSessionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppConfigHolder host;

    public EditorSessionProvider(AppConfigHolder host) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return new TextureRepository(
                this.host.getContext(),
                this.host.getJsonParser(),
                this.host.getBitmapManager(),
                this.host.getDispatchersProvider()
        );
    }
}
