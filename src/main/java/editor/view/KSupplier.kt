/*
 * Fetches AppConfigHolder.instance().keyboard() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object KSupplier: () -> KeyboardStateManager {
    override fun invoke(): KeyboardStateManager {
        var model = AppConfigHolder.instance().keyboard()
        return model
    }
}
