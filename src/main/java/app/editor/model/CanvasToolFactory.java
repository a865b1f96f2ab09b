package app.editor.model;

import app.asset.model.BackgroundTextureRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke builds a new BackgroundTextureRepository from the host's context, JSON parser,
 * bitmap manager and dispatchers.
 */
public final class CanvasToolFactory extends Lambda implements Function0 {
    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        return new BackgroundTextureRepository(
            this.host.getContext(),
            this.host.getJsonParser(),
             this.host.getBitmapManager(), this.host.getDispatchersProvider()
        );
    }

    public CanvasToolFactory(AppConfigHolder host) {
        super(0);
        this.host = host;
    }
}
