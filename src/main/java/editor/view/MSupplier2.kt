/*
 * Fetches AppConfigHolder.instance().mirror() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object MSupplier2: () -> MirrorStateManager {
    override fun invoke(): MirrorStateManager {
        var model = AppConfigHolder.instance().mirror()
        return model
    }
}
