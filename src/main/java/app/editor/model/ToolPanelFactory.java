/*
 * Each invoke builds a new BorderTextureRepository from the host's context, JSON parser, bitmap
 * manager and dispatchers provider, all read on that call.
 */
package app.editor.model;

import app.asset.model.BorderTextureRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolPanelFactory extends Lambda implements Function0 {

   public final AppConfigHolder host;

    @Override
    public Object invoke() {
        return new BorderTextureRepository(host.getContext(),
            this.host.getJsonParser(),
            this.host.getBitmapManager(), this.host.getDispatchersProvider());
    }

    public ToolPanelFactory(AppConfigHolder host) {
        // The 0 is the arity Function0 requires.
        super(0);
        this.host = host;
    }
}
