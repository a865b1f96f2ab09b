/*
 * On success, launches textureLayerCoroutine with the value as a Bitmap and returns early; on
 * failure, refreshes the view, shows a network error and clears pendingCheck and pendingRetry.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.res.string.StringIds
import kotlinx.coroutines.launch

class ConnectionRetryHandler(
    private val presenter: EditorPresenter
) : (kotlin.Result<Any?>) -> Unit {
    override fun invoke(result: kotlin.Result<Any?>) {
        val value = result.getOrNull()
        if (result.isSuccess) {
            presenter.launch { textureLayerCoroutine(presenter, Result.success(value as Bitmap)) }
            // Returning here skips the failure path below.
            return
        }

        presenter.view.refresh()
        presenter.view.showMessage(presenter.resources.getString(StringIds.error_network_check_internet_connection))
        presenter.pendingCheck = null
        presenter.pendingRetry = null
    }
}
