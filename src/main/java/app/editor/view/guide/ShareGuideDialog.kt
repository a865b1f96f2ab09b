package app.editor.view.guide

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.billing.commands.GuideRouteCommand
import com.belmevio.photo.editor.R

/** A guide shown as a dialog; its button answers the target fragment with RESULT_OK and the given intent. */
class ShareGuideDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_guide_title)
            .setMessage(R.string.share_guide_message)
            .setPositiveButton(R.string.share_guide_button) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, requireArguments().getParcelable(INTENT))
            }
            .create()

    companion object {
        private const val TYPE = "guide_type"
        private const val INTENT = "guide_intent"
        private const val MODE = "guide_mode"

        fun newInstance(type: GuideRouteCommand.GuideType, intent: Intent, mode: GuideRouteCommand.Mode) =
            ShareGuideDialog().apply { arguments = bundleOf(TYPE to type, INTENT to intent, MODE to mode) }
    }
}
