/*
 * Fetches AppConfigHolder.instance().locales() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object LSupplier2: () -> LanguageStateManager {
    override fun invoke(): LanguageStateManager {
        var model = AppConfigHolder.instance().locales()
        return model
    }
}
