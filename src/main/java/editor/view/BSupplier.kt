/*
 * Fetches AppConfigHolder.instance().brushes() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object BSupplier: () -> BrushStateManager {
    override fun invoke(): BrushStateManager {
        var model = AppConfigHolder.instance().brushes()
        return model
    }
}
