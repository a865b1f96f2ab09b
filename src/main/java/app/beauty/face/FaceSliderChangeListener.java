/*
 * Reacts to moves of the face slider by writing the parameter title and signed value into the
 * slider's two labels, then storing the raw value in the current face's field for the feature's
 * active mode and queueing it with addCommand. The shared isResizeInProgress flag is set here and
 * cleared by the matching Clear*PendingAction passed along, so in-between values are dropped while
 * one is pending and final values always go through.
 */
package app.beauty.face;

import android.widget.TextView;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

public final class FaceSliderChangeListener implements SimpleSliderView.OnValueChangeListener {
    public final FaceToolView editor;
    /**
     * Supplies only the title label; the value shown and stored comes from the callback arguments.
     */
    public final AdjustableFilterParam filterParam;

    public FaceSliderChangeListener(FaceToolView faceToolView, AdjustableFilterParam adjustableFilterParam) {
        editor = faceToolView;
        filterParam = adjustableFilterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView simpleSliderView, int value, int displayValue, boolean isFinal) {
        String valueText;
        kotlin.jvm.functions.Function0<kotlin.Unit> action;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleSliderView, "sliderView");
        TextView textView = (TextView) editor.getView().findViewById(ViewIds.faceSlider).findViewById(ViewIds.multiSliderToolName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "view.faceSlider.multiSliderToolName");
        textView.setText(filterParam.getTitle());
        // Only positive values take this branch, which is given a '+' character; zero and
        // negatives use String.valueOf, so -3 shows as "-3" and 0 as "0".
        if (displayValue > 0) {
            valueText = g.d.b.a.a.a('+', displayValue);
        } else {
            valueText = String.valueOf(displayValue);
        }
        TextView textView2 = (TextView) editor.getView().findViewById(ViewIds.faceSlider).findViewById(ViewIds.multiSliderToolValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "view.faceSlider.multiSliderToolValue");
        textView2.setText(valueText);
        // The raw value is what gets stored, while displayValue only feeds the label above.
        FaceFeature faceFeature = editor.faceFeature;
        // A changed value is applied only while no resize is pending; a final value is always applied.
        switch (faceFeature.mode) {
            case THIN:
                // Since && binds tighter than ||, this reads (changed && !pending) || isFinal:
                // with thin at 10 and a resize pending, a move to 12 is skipped, but a final 10 is
                // still stored and queued.
                if (faceFeature.params.get(faceFeature.currentFace).thin != value && !faceFeature.isResizeInProgress || isFinal) {
                    faceFeature.params.get(faceFeature.currentFace).thin = value;
                    // The flag is raised before addCommand, so later non-final moves stay blocked
                    // until the ClearThinPendingAction is invoked.
                    faceFeature.isResizeInProgress = true;
                    action = new ClearThinPendingAction(faceFeature);
                    faceFeature.addCommand(isFinal, action);
                    return;
                }
                return;
            case WIDTH:
                if (faceFeature.params.get(faceFeature.currentFace).width != value && !faceFeature.isResizeInProgress || isFinal) {
                    faceFeature.params.get(faceFeature.currentFace).width = value;
                    faceFeature.isResizeInProgress = true;
                    action = new ClearWidthPendingAction(faceFeature);
                    faceFeature.addCommand(isFinal, action);
                    return;
                }
                return;
            case CHIN:
                if (faceFeature.params.get(faceFeature.currentFace).chin != value && !faceFeature.isResizeInProgress || isFinal) {
                    faceFeature.params.get(faceFeature.currentFace).chin = value;
                    faceFeature.isResizeInProgress = true;
                    action = new ClearChinPendingAction(faceFeature);
                    faceFeature.addCommand(isFinal, action);
                    return;
                }
                return;
            case FOREHEAD:
                if (faceFeature.params.get(faceFeature.currentFace).forehead != value && !faceFeature.isResizeInProgress || isFinal) {
                    faceFeature.params.get(faceFeature.currentFace).forehead = value;
                    faceFeature.isResizeInProgress = true;
                    action = new ClearForeheadPendingAction(faceFeature);
                    faceFeature.addCommand(isFinal, action);
                    return;
                }
                return;
            // Other modes change nothing, though the labels were already updated above.
            default:
                return;
        }
    }
}
