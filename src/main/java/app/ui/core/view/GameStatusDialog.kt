/*
 * Builds a one-button alert whose click sends RESULT_OK, with no data, to the target fragment
 * under its request code; with no target set, the click only closes the dialog.
 */
package app.ui.core.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.core.R

/** Explains the gift game (share five times); its button answers the target fragment with RESULT_OK. */
class GameStatusDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.game_status_title)
            .setMessage(R.string.game_status_message)
            .setPositiveButton(R.string.game_status_button) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            .create()

    companion object {
        fun newInstance() = GameStatusDialog()
    }
}
