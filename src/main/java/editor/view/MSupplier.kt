/*
 * Fetches AppConfigHolder.instance().materials() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object MSupplier: () -> MaterialsStateManager {
    override fun invoke(): MaterialsStateManager {
        var model = AppConfigHolder.instance().materials()
        return model
    }
}
