/*
 * Zero-argument function whose every invoke builds a new CommandNavigator over the shared
 * CommandBus.instance; INSTANCE is the reusable function object.
 */
package app.gallery;

import app.core.services.CommandBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigatorProvider extends Lambda implements Function0 {
    public static final NavigatorProvider INSTANCE;

    @Override
    public Object invoke() {
        return new CommandNavigator(CommandBus.instance);
    }

    static {
        INSTANCE = new NavigatorProvider();
    }

    public NavigatorProvider() {
        super(0);
    }
}
