/*
 * Turns a Result into an editor action: success launches stickerLayerCoroutine with the value, and
 * failure refreshes the view, shows a network error and clears both pending fields.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.res.string.StringIds
import kotlinx.coroutines.launch

class ConnectionCheckHandler(
    private val presenter: EditorPresenter
) : (kotlin.Result<Any?>) -> Unit {
    override fun invoke(result: kotlin.Result<Any?>) {
        val value = result.getOrNull()
        if (result.isSuccess) {
            // A success value that is not a Bitmap makes this cast throw.
            presenter.launch { stickerLayerCoroutine(presenter, Result.success(value as Bitmap)) }
        } else {
            presenter.view.refresh()
            presenter.view.showMessage(presenter.resources.getString(StringIds.error_network_check_internet_connection))
            presenter.pendingCheck = null
            presenter.pendingRetry = null
        }
    }
}
