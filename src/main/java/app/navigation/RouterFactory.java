/*
 * Zero-argument function whose every invoke builds a new FragmentRouter on the shared
 * CommandBus.instance; INSTANCE serves as the reusable function object.
 */
package app.navigation;

import app.core.services.CommandBus;

import kotlin.jvm.internal.Lambda;

public final class RouterFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final RouterFactory INSTANCE = new RouterFactory();

    public RouterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new FragmentRouter(CommandBus.instance);
    }
}
