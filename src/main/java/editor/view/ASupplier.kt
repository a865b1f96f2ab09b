/*
 * Fetches AppConfigHolder.instance().appearance() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object ASupplier: () -> AppearanceStateManager {
    override fun invoke(): AppearanceStateManager {
        var model = AppConfigHolder.instance().appearance()
        return model
    }
}
