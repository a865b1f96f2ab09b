/*
 * Builds a plain AlertDialog with a fixed title and message. newInstance takes no arguments and
 * sets none.
 */
package app.editor.view.guide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belmevio.photo.editor.R

/** Shown once the tutorial guide is finished. */
class TutorialCompletedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tutorial_completed_title)
            .setMessage(R.string.tutorial_completed_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = TutorialCompletedDialog()
    }
}
