/*
 * Each invoke builds a new FilterPackRepository. Its context, JSON parser, bitmap manager,
 * preferences manager and feature marker are all read from the host on that call.
 */
package app.editor.model;

import app.cache.write.FilterPackRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BrushToolFactory extends Lambda implements Function0 {

    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        return new FilterPackRepository(
             this.host.getContext(), this.host.getJsonParser(),
                this.host.getBitmapManager(), this.host.getPreferencesManager(),
            this.host.getFeatureMarker());
    }

    public BrushToolFactory(AppConfigHolder host) {
        // The 0 is the function's arity, which matches Function0's empty invoke.
        super(0);
        this.host = host;
    }
}
