/*
 * Fetches AppConfigHolder.instance().layers() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object LSupplier: () -> LayerStateManager {
    override fun invoke(): LayerStateManager {
        var model = AppConfigHolder.instance().layers()
        return model
    }
}
