/*
 * Holds the CommandBus passed in as router, exposed as a public final field, and adds nothing to
 * FeatureModule.
 */
package app.billing;

import app.core.services.CommandBus;

public final class RouterFeatureModule implements FeatureModule {

    public RouterFeatureModule(CommandBus router) {
        this.router = router;
    }

    public final CommandBus router;
}
