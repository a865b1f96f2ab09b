/*
 * Fetches AppConfigHolder.instance().network() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object NSupplier: () -> NetworkStateManager {
    override fun invoke(): NetworkStateManager {
        var model = AppConfigHolder.instance().network()
        return model
    }
}
