/*
 * Fetches AppConfigHolder.instance().recents() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object RSupplier: () -> RecentStateManager {
    override fun invoke(): RecentStateManager {
        var model = AppConfigHolder.instance().recents()
        return model
    }
}
