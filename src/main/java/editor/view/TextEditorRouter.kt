package editor.view

import android.content.Intent

/** What TextEditorPresenter asks of its screen to hand the edited text back. */
interface TextEditorRouter {
    fun createResultIntent(inEditMode: Boolean): Intent
    fun setResult(resultCode: Int, data: Intent)
    fun finish()
}
