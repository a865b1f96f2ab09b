/*
 * Fetches AppConfigHolder.instance().zoom() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object ZSupplier: () -> ZoomStateManager {
    override fun invoke(): ZoomStateManager {
        var model = AppConfigHolder.instance().zoom()
        return model
    }
}
