/*
 * Fetches AppConfigHolder.instance().json() anew on each invocation as a no-argument supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object JSupplier: () -> JsonModel {
    override fun invoke(): JsonModel {
        var model = AppConfigHolder.instance().json()
        return model
    }
}
