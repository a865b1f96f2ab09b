/*
 * Fetches AppConfigHolder.instance().effects() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object ESupplier: () -> EffectsStateManager {
    override fun invoke(): EffectsStateManager {
        var model = AppConfigHolder.instance().effects()
        return model
    }
}
