/*
 * Holds three class-keyed maps filled by static blocks that run in declaration order as the class
 * initializes: one instance per type, a list per type, and default instances.
 */
package app.registry;

import app.editor.DalroRiaFragment;
import app.editor.PresenterBinder;
import app.dalroria.launch.DalroRiaPresenter;
import app.dalroria.launch.PresenterFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.runtime.defaults.DefaultComponent;
import common.runtime.defaults.DefaultModule;
import common.runtime.defaults.DefaultPlugin;

public final class ServiceRegistry {
    public static Map<Class<?>, Object> map = new HashMap<>();

    static {
        map.put(DalroRiaPresenter.class, new PresenterFactory());
    }
    public static Map<Class<?>, List<Object>> listsByType = new HashMap<>();

    static {
        // Arrays.asList gives a fixed-size list, so adding or removing an entry later throws
        // UnsupportedOperationException; changing membership means putting in a new list.
        listsByType.put(DalroRiaFragment.class, Arrays.asList(new Object[] {new PresenterBinder()}));
    }
    public static Map<Class<?>,Object> defaults = new HashMap<>();

    static {
        defaults.put(DefaultComponent.class, new DefaultComponent());
        defaults.put(DefaultModule.class, new DefaultModule());
        defaults.put(DefaultPlugin.class, new DefaultPlugin());
    }
}
