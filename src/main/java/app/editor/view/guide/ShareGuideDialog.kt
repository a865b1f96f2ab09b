/*
 * Builds an AlertDialog from the guide type that newInstance stored in the arguments. The title
 * comes from TITLES, only SHARE adds a message, and the positive button hands the stored intent to
 * the target fragment.
 */
package app.editor.view.guide

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.billing.commands.GuideRouteCommand
import app.billing.commands.GuideRouteCommand.GuideType
import com.belmevio.photo.editor.R

/**
 * A guide shown as a dialog with its type's title (the guide's video needs the device); its button
 * answers the target fragment with RESULT_OK and the given intent.
 */
class ShareGuideDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws unless the dialog was given arguments, as newInstance does.
        val type = requireArguments().getSerializable(TYPE) as GuideType
        return AlertDialog.Builder(requireContext())
            .setTitle(TITLES.getValue(type))
            .apply { if (type == GuideType.SHARE) setMessage(R.string.share_guide_message) }
            .setPositiveButton(R.string.share_guide_button) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, requireArguments().getParcelable(INTENT))
            }
            .create()
    }

    companion object {
        private const val TYPE = "guide_type"
        private const val INTENT = "guide_intent"
        private const val MODE = "guide_mode"

        private val TITLES = mapOf(
            GuideType.BLEMISH to R.string.guide_blemish_title,
            GuideType.CURVES to R.string.guide_curves_title,
            GuideType.DOUBLE_EXPOSURE to R.string.guide_double_exp_title,
            GuideType.BACKGROUND to R.string.guide_background_title,
            GuideType.CHANGE_BACKGROUND to R.string.guide_background_title,
            GuideType.HAIR_RECOLOR to R.string.guide_hair_title,
            GuideType.RESHAPE to R.string.guide_reshape_title,
            GuideType.TUTORIAL to R.string.guide_tutorial_title,
            GuideType.SHARE to R.string.share_guide_title
        )

        fun newInstance(type: GuideType, intent: Intent?, mode: GuideRouteCommand.Mode) =
            ShareGuideDialog().apply { arguments = bundleOf(TYPE to type, INTENT to intent, MODE to mode) }
    }
}
