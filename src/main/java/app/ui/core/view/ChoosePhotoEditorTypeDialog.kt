/*
 * Shows a full-screen dialog where the user picks between two editor modes, each previewed by a
 * looping video with a radio button and a dimming overlay. Arguments packed by newInstance are
 * read in onViewCreated into galleryFlag and defaultEditorType, which set the starting selection
 * and the confirm button's label. Tapping a video or a radio button moves the selection, swaps the
 * overlays, pauses and rewinds the other video, updates the explanatory text and logs an analytics
 * event. The confirm button dismisses the dialog and hands the chosen type's ordinal and the
 * gallery flag to the target fragment through onActivityResult with request code 116.
 */
package app.ui.core.view

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.editor.ids.EditorVideoIds
import app.editor.ids.LayoutIds
import app.editor.ids.StringResources
import app.editor.ids.StyleIds
import app.editor.ids.ViewIds
import app.ui.core.model.CoreUiComponent
import app.share.ui.analytics.AnalyticsEventTracker as CoreUiAnalyticsManager
import app.share.ui.analytics.ChooseModeOpenedEvent
import app.share.ui.analytics.EditorModeEvent
import app.share.ui.analytics.ModeAcceptedEvent
import app.share.ui.analytics.ModeSwitchedEvent
import com.norrebex.gradient.photo.android.core.domain.Project

/**
 * Create it through newInstance; without arguments, onViewCreated keeps the field defaults below.
 */
class ChoosePhotoEditorTypeDialog : DialogFragment() {

	/**
	 * Resolved when the fragment object is constructed, so CoreUiComponent must be available
	 * before newInstance or any recreation runs.
	 */
	var coreUiAnalyticsManager: CoreUiAnalyticsManager = CoreUiComponent.get().analyticsTracker()

	/**
	 * Picks the confirm label (next when true, save when false) and is returned unchanged in the
	 * result intent.
	 */
	var galleryFlag: Boolean = true
	/**
	 * Only BEAUTY and LAYERS set a starting selection; any other type leaves radio buttons,
	 * overlays and playback as the layout defines them.
	 */
	var defaultEditorType: Project.Type = Project.Type.BEAUTY

	companion object {
		fun newInstance(
			galleryFlag: Boolean,
			defaultEditorType: Project.Type
		) = ChoosePhotoEditorTypeDialog().apply {
            arguments = Bundle().apply {
                putBoolean("choose_editor_gallery_flag", galleryFlag)
                // The type travels as its ordinal, so it is only read back correctly while
                // Project.Type keeps its declaration order; these keys must match those read in
                // onViewCreated.
                putInt("choose_editor_default_type", defaultEditorType.ordinal)
            }
        }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Theme_AppCompat_Dialog_FullScreen)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(LayoutIds.layout_choose_editor_type_dialog, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Logged on every view creation, so a recreated view logs the opening again.
		coreUiAnalyticsManager.track(ChooseModeOpenedEvent.instance)

		arguments?.let {
			// The fallbacks equal the field defaults, so a missing key leaves the value as it was.
			galleryFlag = it.getBoolean("choose_editor_gallery_flag", true)
			// The stored ordinal indexes values(); for example, 1 selects the second declared
			// constant.
			defaultEditorType = Project.Type.values()[it.getInt("choose_editor_default_type", defaultEditorType.ordinal)]
		}

		// The video is addressed as a raw resource of this app by an android.resource URI built
		// from the package name and resource id; removing the media controller hides the playback
		// controls.
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).setVideoURI(Uri.parse("android.resource://" + requireContext().packageName + "/" + EditorVideoIds.beauty_editor_video))
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).setMediaController(null)
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).requestFocus()

		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).setVideoURI(Uri.parse("android.resource://" + requireContext().packageName + "/" + EditorVideoIds.profi_editor_video))
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).setMediaController(null)
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).requestFocus()

		// The selected mode's video plays, while the other is sought to 1 ms and left paused near
		// its start; the overlay is hidden on the selected side and shown on the other.
		when (defaultEditorType) {
			Project.Type.BEAUTY -> {
				requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).start()
				requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).seekTo(1)
				requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked = true
				requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).isChecked = false
				requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.INVISIBLE
				requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.VISIBLE
			}
			Project.Type.LAYERS -> {
				requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).start()
				requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).seekTo(1)
				requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked = false
				requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).isChecked = true
				requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.VISIBLE
				requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.INVISIBLE
			}
			else -> {
			}
		}

		// Restarting on completion makes each preview loop for as long as the view lives.
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).setOnCompletionListener(BeautyLoopListener)

		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).setOnCompletionListener(ProfiLoopListener)

		if (galleryFlag)
            requireView().findViewById<AppCompatButton>(ViewIds.editorChooserBtn).text = getString(StringResources.editor_chooser_next)
		else
            requireView().findViewById<AppCompatButton>(ViewIds.editorChooserBtn).text = getString(StringResources.editor_chooser_save)

		// Tapping a video sets both radio buttons by hand, because the video itself is not a
		// checkable control.
		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).setOnClickListener {
			coreUiAnalyticsManager.trackWithAttributes(ModeSwitchedEvent.instance, mapOf("state" to "beauty"))
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked = true
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).isChecked = false
			requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.INVISIBLE
			requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.VISIBLE
			// Pausing and rewinding the other video before starting this one keeps just one
			// preview playing at a time.
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).pause()
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).seekTo(1)
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).start()

			requireView().findViewById<TextView>(ViewIds.editorChooserText).text = getString(StringResources.editor_chooser_text)
		}

		requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).setOnClickListener {
			coreUiAnalyticsManager.trackWithAttributes(ModeSwitchedEvent.instance, mapOf("state" to "pro"))
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).isChecked = true
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked = false
			requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.VISIBLE
			requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.INVISIBLE
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).pause()
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).seekTo(1)
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).start()

			requireView().findViewById<TextView>(ViewIds.editorChooserText).text = getString(StringResources.editor_chooser_text2)
		}

		// A tapped radio button has already checked itself, so only the opposite one is cleared
		// here.
		requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).setOnClickListener {
			coreUiAnalyticsManager.trackWithAttributes(ModeSwitchedEvent.instance, mapOf("state" to "beauty"))
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).isChecked = false
			requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.INVISIBLE
			requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.VISIBLE
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).pause()
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).seekTo(1)
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).start()

			requireView().findViewById<TextView>(ViewIds.editorChooserText).text = getString(StringResources.editor_chooser_text)
		}

		// Matches the pro video's handler, reporting the state as "pro" for the LAYERS mode.
		requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnProfi).setOnClickListener {
			coreUiAnalyticsManager.trackWithAttributes(ModeSwitchedEvent.instance, mapOf("state" to "pro"))
			requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked = false
			requireView().findViewById<View>(ViewIds.editorChooserForegroundBeauty).visibility = View.VISIBLE
			requireView().findViewById<View>(ViewIds.editorChooserForegroundProfi).visibility = View.INVISIBLE
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).pause()
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoBeauty).seekTo(1)
			requireView().findViewById<VideoView>(ViewIds.editorChooserVideoProfi).start()

			requireView().findViewById<TextView>(ViewIds.editorChooserText).text = getString(StringResources.editor_chooser_text2)
		}

		// Closing sends no result, so the target fragment gets no callback.
		requireView().findViewById<ImageView>(ViewIds.editorChooserClose).setOnClickListener {
			dialog?.dismiss()
		}

		requireView().findViewById<AppCompatButton>(ViewIds.editorChooserBtn).setOnClickListener {
			dialog?.dismiss()

			var flag: Project.Type

			// Only the beauty button is tested: whenever it is unchecked, LAYERS is reported, even
			// if neither button is checked.
			if (requireView().findViewById<RadioButton>(ViewIds.editorChooserRadioBtnBeauty).isChecked) {
				coreUiAnalyticsManager.trackWithAttributes(ModeAcceptedEvent.instance, mapOf("state" to "beauty"))
				// Each acceptance logs two events, one with a state map and one with a single
				// attribute.
				coreUiAnalyticsManager.trackWithAttribute(EditorModeEvent.instance, "beauty")
				flag = Project.Type.BEAUTY
			} else {
				coreUiAnalyticsManager.trackWithAttributes(ModeAcceptedEvent.instance, mapOf("state" to "pro"))
				coreUiAnalyticsManager.trackWithAttribute(EditorModeEvent.instance, "pro")
				flag = Project.Type.LAYERS
			}

			// Report the chosen editor type back to the target fragment
			val intent = Intent()
			// Sent as an ordinal, so the receiver has to map it back through
			// Project.Type.values(), as onViewCreated does for its own argument.
			val editorChooserData = flag.ordinal
			intent.putExtra("editorChooserData", editorChooserData)
			intent.putExtra("choose_editor_gallery_flag", galleryFlag)
			// With no target fragment set, the safe call skips delivery and the choice is lost.
			val fragment = targetFragment
			// The receiver must match request code 116 and RESULT_OK to read the extras.
			fragment?.onActivityResult(116, Activity.RESULT_OK, intent)
		}
	}

	/**
	 * Holds no state and acts only on the MediaPlayer passed in, so one shared instance serves
	 * every dialog.
	 */
	private object BeautyLoopListener : MediaPlayer.OnCompletionListener {
		override fun onCompletion(mp: MediaPlayer) {
			mp.start()
		}
	}

	/**
	 * Same looping behaviour as BeautyLoopListener, kept as a separate instance for the pro video.
	 */
	private object ProfiLoopListener : MediaPlayer.OnCompletionListener {
		override fun onCompletion(mp: MediaPlayer) {
			mp.start()
		}
	}
}
