/*
 * Factory that gathers every ComponentRegistry.Registration held in the dependency container and
 * passes the set to a new ComponentRegistry, which settles duplicates by priority.
 */
package vision.image.util;

import components.core.DependencyContainer;
import components.core.InstanceFactory;

import java.util.Set;

/**
 * Creates a {@link ComponentRegistry} from the registered {@link ComponentRegistry.Registration}s.
 */
public final class ComponentFactory implements InstanceFactory {
    public static final InstanceFactory INSTANCE = new ComponentFactory();

    @Override
    public final Object create(DependencyContainer componentContainer) {
        Set set = componentContainer.getAll(ComponentRegistry.Registration.class);
        return new ComponentRegistry(set);
    }
}
