/*
 * Shows a full-screen guide whose title, text and optional video come from the type in the
 * arguments, and whose button label comes from the mode. newInstance stores type, intent and mode
 * in a Bundle. onViewCreated reads them back, fills the views, starts the video and reports shown,
 * started and closed events to the analytics tracker. The main button sends the stored intent to
 * the target fragment and then dismisses.
 */
package app.editor.view.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belmevio.photo.editor.R;

import app.billing.commands.GuideRouteCommand;
import app.editor.ids.StyleIds;
import app.editor.model.AppConfigHolder;
import app.photoeditor.analytics.EditorAnalyticsTracker;
import app.photoeditor.analytics.VideoGuideClosedEvent;
import app.photoeditor.analytics.VideoGuideShownEvent;
import app.photoeditor.analytics.VideoGuideStartedEvent;
import g.q.a.a.j.r.playback.EditorFeatureSwitchMaps;
import g.q.a.a.j.r.playback.RestartPlaybackListener;
import g.q.a.a.j.r.playback.VideoGuideModel;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The video guide of a tool, of the tutorial or of the share offer: its video loops above its title
 * and text. The button answers the target fragment with RESULT_OK and the given intent; the close
 * button only closes.
 */
public final class VideoGuideDialog extends DialogFragment {
    private static final String TYPE = "guide_type";
    private static final String INTENT = "guide_intent";
    private static final String MODE = "guide_mode";

    /**
     * The tracker is lazy, so it is fetched from AppConfigHolder on first use in onViewCreated,
     * not when the dialog is constructed.
     */
    public final Lazy<EditorAnalyticsTracker> analyticsTracker = LazyKt.lazy(() -> AppConfigHolder.getInstance().getEditorAnalyticsManager());

    /**
     * Type and mode are stored as Serializable and read back with casts, so both must be non-null
     * for onViewCreated. The intent may be null.
     */
    public static VideoGuideDialog newInstance(GuideRouteCommand.GuideType type, Intent intent, GuideRouteCommand.Mode mode) {
        VideoGuideDialog dialog = new VideoGuideDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(TYPE, type);
        arguments.putParcelable(INTENT, intent);
        arguments.putSerializable(MODE, mode);
        dialog.setArguments(arguments);
        return dialog;
    }

    /** The guide's texts and video by its type; the share offer has no video. */
    private VideoGuideModel model(GuideRouteCommand.GuideType type) {
        // The case numbers come from a table indexed by the type's ordinal. Any value other than 1
        // to 8 falls to the default, whose model has a null video URL.
        switch (EditorFeatureSwitchMaps.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1: return model(R.string.guide_blemish_title, R.string.guide_blemish_text, R.raw.blemish_fix);
            case 2: return model(R.string.guide_curves_title, R.string.guide_curves_text, R.raw.curves_tutorial_s);
            case 3: return model(R.string.guide_double_exp_title, R.string.guide_double_exp_text, R.raw.double_exp);
            // Cases 4 and 5 share the same background texts and video.
            case 4:
            case 5: return model(R.string.guide_background_title, R.string.guide_background_text, R.raw.background);
            case 6: return model(R.string.guide_hair_title, R.string.guide_hair_text, R.raw.hair_recolor);
            case 7: return model(R.string.guide_reshape_title, R.string.guide_reshape_text, R.raw.reshape);
            case 8: return model(R.string.guide_tutorial_title, R.string.guide_tutorial_text, R.raw.tutorial);
            default: return new VideoGuideModel(getString(R.string.guide_share_title), getString(R.string.guide_share_text), null);
        }
    }

    private VideoGuideModel model(int title, int text, int video) {
        // Builds an android.resource URI from the package name and the raw resource id, which lets
        // VideoView play the app's own resource.
        return new VideoGuideModel(getString(title), getString(text), "android.resource://" + requireContext().getPackageName() + "/" + video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Theme_AppCompat_Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_video_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the type is missing, getSerializable returns null and model throws on type.ordinal().
        VideoGuideModel model = model((GuideRouteCommand.GuideType) requireArguments().getSerializable(TYPE));
        ((TextView) view.findViewById(R.id.videoGuideTitle)).setText(model.title);
        ((TextView) view.findViewById(R.id.videoGuideText)).setText(model.subTitle);
        analyticsTracker.getValue().trackEvent(new VideoGuideShownEvent(model.title));

        VideoView video = view.findViewById(R.id.videoGuideVideo);
        // A null URL hides the video view, and no started event is sent.
        if (model.videoUrl == null) {
            video.setVisibility(View.GONE);
        } else {
            video.setVideoURI(Uri.parse(model.videoUrl));
            video.setOnCompletionListener(RestartPlaybackListener.instance);
            // VideoView starts playback once its source is prepared, so start can be called right
            // after setting the URI.
            video.start();
            analyticsTracker.getValue().trackEvent(new VideoGuideStartedEvent(model.title));
        }

        TextView button = view.findViewById(R.id.videoGuideButton);
        // A missing mode throws here on ordinal(). Modes without their own case get the start-now
        // label.
        switch (EditorFeatureSwitchMaps.$EnumSwitchMapping$1[((GuideRouteCommand.Mode) requireArguments().getSerializable(MODE)).ordinal()]) {
            case 2: button.setText(R.string.guide_check_it_out); break;
            case 3: button.setText(R.string.guide_share_it); break;
            default: button.setText(R.string.guide_start_now);
        }
        // The intent is passed even when null. With no target fragment, the tap only dismisses,
        // and this button sends no analytics event.
        button.setOnClickListener(v -> {
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, requireArguments().getParcelable(INTENT));
            }
            dismiss();
        });
        // Only the close button reports a closed event, and it uses the title of the model built
        // in onViewCreated.
        view.findViewById(R.id.videoGuideClose).setOnClickListener(v -> {
            analyticsTracker.getValue().trackEvent(new VideoGuideClosedEvent(model.title));
            dismiss();
        });
    }
}
