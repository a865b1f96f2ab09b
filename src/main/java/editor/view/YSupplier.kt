/*
 * Fetches AppConfigHolder.instance().stickers() anew on each invocation, acting as a no-argument
 * supplier.
 */
package editor.view

import app.editor.model.AppConfigHolder

object YSupplier: () -> StickerStateManager {
    override fun invoke(): StickerStateManager {
        var model = AppConfigHolder.instance().stickers()
        return model
    }
}
