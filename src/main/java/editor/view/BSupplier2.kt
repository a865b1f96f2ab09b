/*
 * Fetches AppConfigHolder.instance().blend() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object BSupplier2: () -> BlendStateManager {
    override fun invoke(): BlendStateManager {
        var model = AppConfigHolder.instance().blend()
        return model
    }
}
