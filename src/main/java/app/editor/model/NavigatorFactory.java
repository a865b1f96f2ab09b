/*
 * Each invoke builds a new EditorNavigatorImpl around the static CommandBus.instance, so every
 * navigator made here dispatches to that one bus.
 */
package app.editor.model;

import app.core.services.CommandBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigatorFactory extends Lambda implements Function0 {

   public static final NavigatorFactory INSTANCE = new NavigatorFactory();

    @Override
    public Object invoke() {
       return new EditorNavigatorImpl(CommandBus.instance);
    }

    public NavigatorFactory() {
        super(0);
    }
}
