/*
 * Handles each change of the nose slider. It first writes the parameter title and the shown value
 * into the slider's name and value labels. It then stores the raw value into the current face's
 * command, in the field chosen by the feature's mode. The feature's resizeInProgress flag is set
 * here and cleared by the reset action handed to commitCommand. While the flag is set,
 * intermediate values are dropped.
 */
package app.editor.adjust;

import android.view.View;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import app.res.string.ViewIds;

public final class NoseSliderListener implements SimpleSliderView.OnValueChangeListener {
  public final AdjustableFilterParam param;
  public final NoseFeatureView presenter;

  public NoseSliderListener(NoseFeatureView noseFeatureView, AdjustableFilterParam adjustableFilterParam) {
    this.presenter = noseFeatureView;
    this.param = adjustableFilterParam;
  }

  @Override
  public void onValueChanged(SimpleSliderView simpleSliderView, int value, int displayValue, boolean isFinal) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleSliderView, "sliderView");
    // The labels are looked up under noseSlider on every change; a missing view throws at the
    // Kotlin checks.
    View findViewById = presenter.getView().findViewById(ViewIds.noseSlider);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.noseSlider");
    TextView textView = (TextView) findViewById.findViewById(ViewIds.multiSliderToolName);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "view.noseSlider.multiSliderToolName");
    textView.setText(this.param.getTitle());
    // A positive value goes to g.d.b.a.a.a with a '+' char; zero and negatives use String.valueOf,
    // so -3 shows "-3" and 0 shows "0".
    String valueText = displayValue > 0 ? g.d.b.a.a.a('+', displayValue) : String.valueOf(displayValue);
    View view = this.presenter.getView().findViewById(ViewIds.noseSlider);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view.noseSlider");
    TextView textView2 = (TextView) view.findViewById(ViewIds.multiSliderToolValue);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "view.noseSlider.multiSliderToolValue");
    textView2.setText(valueText);
    NoseToolFeature feature = this.presenter.noseFeature;
    kotlin.jvm.functions.Function0 resetAction;
    // A changed value is applied unless an update is still running; the final value is always applied.
    switch (feature.mode) {
      case SIZE:
        // && binds before ||, so this reads as (value differs and no update running) or isFinal.
        // For example, with size 10, value 12, the flag set and not final, the value is skipped.
        if (feature.commands.get(feature.faceIndex).size != value && !feature.resizeInProgress || isFinal) {
          feature.commands.get(feature.faceIndex).size = value;
          // The flag is set before commitCommand, so later non-final changes are ignored until the
          // reset action clears it.
          feature.resizeInProgress = true;
          // Each mode gets its own reset class; every one of the five only sets resizeInProgress
          // back to false.
          resetAction = new ResetEditingAction(feature);
          break;
        }
        return;
      case WIDTH:
        if (feature.commands.get(feature.faceIndex).width != value && !feature.resizeInProgress || isFinal) {
          feature.commands.get(feature.faceIndex).width = value;
          feature.resizeInProgress = true;
          resetAction = new ResetEditingActionB(feature);
          break;
        }
        return;
      case NARROWLY:
        if (feature.commands.get(feature.faceIndex).narrowly != value && !feature.resizeInProgress || isFinal) {
          feature.commands.get(feature.faceIndex).narrowly = value;
          feature.resizeInProgress = true;
          resetAction = new ResetEditingActionC(feature);
          break;
        }
        return;
      case RAISE:
        if (feature.commands.get(feature.faceIndex).raise != value && !feature.resizeInProgress || isFinal) {
          feature.commands.get(feature.faceIndex).raise = value;
          feature.resizeInProgress = true;
          resetAction = new ResetEditingActionD(feature);
          break;
        }
        return;
      case TIP:
        if (feature.commands.get(feature.faceIndex).tip != value && !feature.resizeInProgress || isFinal) {
          feature.commands.get(feature.faceIndex).tip = value;
          feature.resizeInProgress = true;
          resetAction = new ResetEditingActionE(feature);
          break;
        }
        return;
      // Any other mode leaves the command untouched and commits nothing.
      default:
        return;
    }
    // This is reached only after one of the five cases stored the value; isFinal is passed through
    // unchanged.
    feature.commitCommand(isFinal, resetAction);
  }
}
