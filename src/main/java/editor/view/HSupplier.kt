/*
 * Fetches AppConfigHolder.instance().history() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object HSupplier: () -> HistoryStateManager {
    override fun invoke(): HistoryStateManager {
        var model = AppConfigHolder.instance().history()
        return model
    }
}
