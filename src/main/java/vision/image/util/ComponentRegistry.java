/*
 * Builds a map from component class to provider out of a set of registrations, keeping one
 * provider per class and choosing among duplicates by priority.
 */
package vision.image.util;

import components.inject.InstanceProvider;

import support.app.check.Guard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *容器，用于存储组件。
 */
public class ComponentRegistry {

    public final Map<Class<? extends Object>, InstanceProvider<? extends Object>> providers = new HashMap();

    /**
     * 从给定的注册信息{@link Registration}构造一个新的{@link ComponentRegistry}
     */
    public ComponentRegistry(Set<Registration> set) {
        // Side map holding the priority of the provider currently kept for each class, consulted
        // when the same class appears again.
        HashMap map = new HashMap();
        for (Registration registration : set) {
            Class<? extends Object> objClass = registration.componentClass;
            if (!this.providers.containsKey(objClass)) {
                this.providers.put(objClass, registration.provider);
                map.put(objClass, Integer.valueOf(registration.priority));
            } else {
                int priority = registration.priority;
                Integer num = (Integer) map.get(objClass);
                Guard.INSTANCE.checkNotNull(num);
                // A later registration replaces the kept one when its priority is equal or higher,
                // so among equal priorities the last one in the set's iteration order wins; for
                // example priorities 1 then 0 keep the first, 1 then 1 keep the second.
                if (priority >= num.intValue()) {
                    this.providers.put(objClass, registration.provider);
                    map.put(objClass, Integer.valueOf(registration.priority));
                }
            }
        }
    }

    public static class Registration {

        public Class<? extends Object> componentClass;

        public InstanceProvider<? extends Object> provider;

        /**
         * Registrations that never set a priority compete at 0.
         */
        public int priority = 0;
    }
}
