/*
 * Maps a class to a provider and returns whatever that provider gives on each lookup. The map is
 * static, so a registration made through any ServiceLocator, usually instance, is seen by every
 * caller.
 */
package app.core.services;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ServiceLocator {

    /**
     * LinkedHashMap keeps registration order. Each class key maps to one provider, and a later
     * register replaces the earlier one.
     */
    public static final Map<Class<?>, ServiceProvider<?>> providers = new LinkedHashMap<>();

    /**
     * The cast is not checked at runtime because of erasure. register pairs clazz with a
     * ServiceProvider<T>, which keeps the cast correct for entries added that way.
     */
    @SuppressWarnings("unchecked")
    public final <T> T get(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Map<Class<?>, ServiceProvider<?>> map = providers;
        Object obj = map.get(clazz);
        // A missing key gives null here, and instanceof is false for null, so the null case flows
        // through the same path.
        if (!(obj instanceof ServiceProvider)) {
            obj = null;
        }
        ServiceProvider<?> provider = (ServiceProvider<?>) obj;
        if (provider != null) {
            // provider.get runs on every call and nothing is cached, so the provider decides
            // whether callers share one object.
            return (T) provider.get();
        }
        // An unregistered class yields null rather than throwing, so callers must check the
        // result.
        return null;
    }

    public final <T> void register(Class<T> clazz, ServiceProvider<T> provider) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(provider, "provider");
        providers.put(clazz, provider);
    }

    public static final ServiceLocator instance = new ServiceLocator();
}
