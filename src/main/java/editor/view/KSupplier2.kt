/*
 * Fetches AppConfigHolder.instance().kits() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object KSupplier2: () -> KitsStateManager {
    override fun invoke(): KitsStateManager {
        var model = AppConfigHolder.instance().kits()
        return model
    }
}
