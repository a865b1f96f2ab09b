package app.share.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.share.R
import com.norrebex.gradient.photo.android.core.domain.DataContainer

/** The changelogs, newest last; a version's lines are HTML. */
fun changelog(resources: Resources) = listOf(Version(119010, resources.getStringArray(R.array.whats_new_119010)))

/** Shows the what's-new text that ExportDataCommand carries. */
class WhatsNewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_whats_new_title)
            .setMessage(requireArguments().getCharSequence(MESSAGE))
            .setPositiveButton(R.string.dialog_whats_new_ok, null)
            .create()

    /** The text as HTML, so that it stays Serializable. */
    class Message(val html: String) : DataContainer

    companion object {
        private const val MESSAGE = "message"

        fun newInstance(data: DataContainer) =
            WhatsNewDialog().apply { arguments = bundleOf(MESSAGE to Html.fromHtml((data as Message).html).trim()) }
    }
}
