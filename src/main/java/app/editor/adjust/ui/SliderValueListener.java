/*
 * Reacts to eyes slider moves. It first writes the parameter's title and the signed display value
 * into the slider's labels. It then stores the raw value in the field of the current face's
 * command that matches eyesFeature.mode, and calls addCommand with a mode-specific action that
 * clears resizeInProgress. That flag throttles writes: while it is set, only a commit event gets
 * through.
 */
package app.editor.adjust.ui;

import android.view.View;
import android.widget.TextView;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import kotlin.jvm.internal.Intrinsics;

public final class SliderValueListener implements SimpleSliderView.OnValueChangeListener {
    public final EyesFeatureView owner;
    /**
     * Fixed at construction, so the title label shows this parameter's title whatever the current
     * mode is.
     */
    public final AdjustableFilterParam filterParam;

    public SliderValueListener(EyesFeatureView eyesFeatureView, AdjustableFilterParam adjustableFilterParam) {
        this.owner = eyesFeatureView;
        this.filterParam = adjustableFilterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView simpleSliderView, int value, int displayValue, boolean commit) {
        Intrinsics.checkParameterIsNotNull(simpleSliderView, "sliderView");
        // The slider is looked up by id on every event; if it or a label is missing, the
        // Intrinsics check throws before anything is stored.
        View findViewById = this.owner.getView().findViewById(ViewIds.eyesSlider);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.eyesSlider");
        TextView textView = (TextView) findViewById.findViewById(ViewIds.multiSliderToolName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.eyesSlider.multiSliderToolName");
        textView.setText(this.filterParam.getTitle());
        // Positive values are shown with a leading '+'.
        String valueOf = displayValue > 0 ? g.d.b.a.a.a('+', displayValue) : String.valueOf(displayValue);
        View findViewById2 = this.owner.getView().findViewById(ViewIds.eyesSlider);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.eyesSlider");
        TextView textView2 = (TextView) findViewById2.findViewById(ViewIds.multiSliderToolValue);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "view.eyesSlider.multiSliderToolValue");
        textView2.setText(valueOf);
        EyesFeature eyesFeature = this.owner.eyesFeature;
        // A null mode makes this switch throw NullPointerException. Any mode outside the six cases
        // leaves the command untouched, after the labels have already been updated.
        switch (eyesFeature.mode) {
            case RESIZE:
                // Example for RESIZE with stored resize 10 and the flag clear: value 12 without
                // commit stores 12, sets the flag and calls addCommand(false, ...). A following 13
                // is then skipped until ResizeCommitAction clears the flag, but a commit event
                // always stores and calls addCommand, even for an unchanged value.
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).resize != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).resize = value;
                    // The flag is set before addCommand is called, and only the action passed
                    // along resets it.
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new ResizeCommitAction(eyesFeature));
                    return;
                }
                return;
            case TRANSLATE_X:
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).translateX != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).translateX = value;
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new TranslateXCommitAction(eyesFeature));
                    return;
                }
                return;
            case TRANSLATE_Y:
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).translateY != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).translateY = value;
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new TranslateYCommitAction(eyesFeature));
                    return;
                }
                return;
            case WIDTH:
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).width != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).width = value;
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new WidthCommitAction(eyesFeature));
                    return;
                }
                return;
            case HEIGHT:
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).height != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).height = value;
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new HeightCommitAction(eyesFeature));
                    return;
                }
                return;
            // TILT uses the same gate as the other five branches, each writing its own field and
            // passing its own commit action.
            case TILT:
                if ((eyesFeature.commands.get(eyesFeature.faceIndex).tilt != value && !eyesFeature.resizeInProgress) || commit) {
                    eyesFeature.commands.get(eyesFeature.faceIndex).tilt = value;
                    eyesFeature.resizeInProgress = true;
                    eyesFeature.addCommand(commit, new TiltCommitAction(eyesFeature));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
