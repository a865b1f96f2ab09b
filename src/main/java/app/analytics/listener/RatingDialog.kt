/*
 * Shows a dialog that asks for a rating and reports the choice to a listener, which is either the
 * parent fragment or the hosting activity. show() opens it under a fixed tag. onCreateView
 * inflates the layout, and onViewCreated sets texts and colors and routes both buttons to onClick.
 * onClick calls the listener and then dismisses. Cancel always dismisses, but Send dismisses only
 * once a rating above zero has been picked.
 */
package app.analytics.listener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import ui.ids.ViewIds
import com.belmevio.photo.editor.R
import com.belmevio.photo.editor.base.view.SimpleRatingView
import com.google.android.material.color.MaterialColors

class RatingDialog: AppCompatDialogFragment(), View.OnClickListener {

	companion object {
		/**
		 * An IllegalStateException from show() is caught and dropped, so the call can return
		 * without any dialog appearing.
		 */
		fun show(fragmentManager: FragmentManager) {
			try {
				RatingDialog().show(fragmentManager, "RatingDialog")
			} catch (ex: IllegalStateException) {
			}
		}
	}

	/**
	 * The parent fragment takes precedence over the activity. If neither implements the interface,
	 * the value is null and clicks still dismiss, just without callbacks. The value is resolved
	 * lazily on the first click, when the fragment is attached.
	 */
	private val ratingDialogListener: RatingDialogListener? by lazy {
		(parentFragment as? RatingDialogListener) ?: (activity as? RatingDialogListener)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// A theme id of 0 leaves the theme choice to AppCompatDialog's default resolution.
		return AppCompatDialog(requireContext(), 0)
	}

	override fun onClick(view: View) {
		// Clicks from any other view return early, so they neither call the listener nor dismiss.
		when (view.id) {
			R.id.dialogRatingCancelButton -> ratingDialogListener?.onRatingCancelled()
			R.id.dialogRatingSendButton -> {
				// The rating is read from the rating view at click time, not tracked across
				// changes.
				val rating = requireView().findViewById<SimpleRatingView>(ViewIds.dialogRatingRatingBar).progress
				// A rating of zero or less returns before dismiss() and before any callback, so Send
				// does nothing until a rating is chosen.
				if (rating <= 0) return
				// The dialog itself is passed along so the listener can tell which dialog sent the
				// rating.
				ratingDialogListener?.onRatingSelected(this, rating)
			}
			else -> return
		}
		dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<TextView>(ViewIds.dialogRatingTitle).text = getString(R.string.rating_dialog_title)
		requireView().findViewById<Button>(ViewIds.dialogRatingCancelButton).text = getString(R.string.rating_dialog_cancel)
		requireView().findViewById<Button>(ViewIds.dialogRatingSendButton).text = getString(R.string.rating_dialog_send)
		requireView().findViewById<TextView>(ViewIds.dialogRatingTitle).setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorLightText, null))
		requireView().findViewById<Button>(ViewIds.dialogRatingCancelButton).setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorLightText, null))
		requireView().findViewById<Button>(ViewIds.dialogRatingSendButton).setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorLightText, null))
		// Both buttons share this fragment as their listener, and onClick tells them apart by view
		// id.
		requireView().findViewById<Button>(ViewIds.dialogRatingCancelButton).setOnClickListener(this)
		requireView().findViewById<Button>(ViewIds.dialogRatingSendButton).setOnClickListener(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The layout is inflated without attaching, because the fragment machinery places the
		// returned view into the dialog.
		return inflater.inflate(R.layout.dialog_rating, container, false)
	}

	/**
	 * The parent fragment or the hosting activity implements this to receive the outcome.
	 */
	interface RatingDialogListener {
		fun onRatingSelected(dialog: RatingDialog, rating: Int)
		fun onRatingCancelled()
	}

}
