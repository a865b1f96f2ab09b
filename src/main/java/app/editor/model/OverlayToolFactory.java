package app.editor.model;

import app.asset.model.DoubleExposureTextureRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke builds a new DoubleExposureTextureRepository from the host's context, JSON parser,
 * bitmap manager and dispatchers.
 */
public final class OverlayToolFactory extends Lambda implements Function0 {
    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        return new DoubleExposureTextureRepository(
         host.getContext(),
         host.getJsonParser(),
         host.getBitmapManager(), host.getDispatchersProvider());
    }

    public OverlayToolFactory(AppConfigHolder host) {
        super(0);
        this.host = host;
    }
}
