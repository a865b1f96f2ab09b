/*
 * Fetches AppConfigHolder.instance().fonts() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object FSupplier: () -> FontStateManager {
    override fun invoke(): FontStateManager {
        var model = AppConfigHolder.instance().fonts()
        return model
    }
}
