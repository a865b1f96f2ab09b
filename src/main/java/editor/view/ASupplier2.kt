/*
 * Fetches AppConfigHolder.instance().assets() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object ASupplier2: () -> AssetsStateManager {
    override fun invoke(): AssetsStateManager {
        var model = AppConfigHolder.instance().assets()
        return model
    }
}
