/*
 * Reacts to the brows slider. Every value change first writes the parameter title and the display
 * value into the slider's name and value labels. It then stores the raw value in the current
 * face's command field chosen by the feature's mode: lift, shape, raise, tilt or thick. A stored
 * change sets resizeInProgress and calls addCommand with the matching done action, which clears
 * the flag again; while the flag is set, further unforced changes are dropped.
 */
package app.editor.brows;

import android.view.View;
import android.widget.TextView;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import kotlin.jvm.internal.Intrinsics;

public final class ToolSliderListener implements SimpleSliderView.OnValueChangeListener {
   public final AdjustableFilterParam param;
   public final BrowsToolView presenter;

   @Override
   public void onValueChanged(SimpleSliderView sliderView, int value, int displayValue, boolean force) {
      Intrinsics.checkNotNullParameter(sliderView, "sliderView");
      View slider = this.presenter.getView().findViewById(ViewIds.browsSlider);
      Intrinsics.checkNotNullExpressionValue(slider, "view.browsSlider");
      TextView toolName = (TextView)slider.findViewById(ViewIds.multiSliderToolName);
      Intrinsics.checkNotNullExpressionValue(toolName, "view.browsSlider.multiSliderToolName");
      toolName.setText(this.param.getTitle());
      String valueText;
      // Positive values go through g.d.b.a.a.a with a '+' character, while zero and negatives use
      // String.valueOf, so 0 shows as 0 and -3 as -3.
      if (displayValue > 0) {
         valueText = g.d.b.a.a.a('+', displayValue);
      } else {
         valueText = String.valueOf(displayValue);
      }

      slider = this.presenter.getView().findViewById(ViewIds.browsSlider);
      Intrinsics.checkNotNullExpressionValue(slider, "view.browsSlider");
      TextView toolValue = (TextView)slider.findViewById(ViewIds.multiSliderToolValue);
      Intrinsics.checkNotNullExpressionValue(toolValue, "view.browsSlider.multiSliderToolValue");
      toolValue.setText(valueText);
      // The labels above are written even for changes that the checks below then drop, so the text
      // can show a value that is not stored in the command.
      BrowsFeature feature = this.presenter.browsFeature;
      kotlin.jvm.functions.Function0 doneAction;
      // Unchanged values and updates during a running resize are skipped unless forced
      switch(feature.mode) {
      case LIFT:
         // Example: with lift stored as 10, a new 10 returns here, and a 12 while resizeInProgress
         // is true also returns, but any value with force set passes and is stored.
         if ((feature.commands.get(feature.currentFace).lift == value || feature.resizeInProgress) && !force) {
            return;
         }

         feature.commands.get(feature.currentFace).lift = value;
         // The flag is set before addCommand, so slider events that arrive before the done action
         // runs are dropped.
         feature.resizeInProgress = true;
         doneAction = new LiftSliderDoneAction(feature);
         break;
      case SHAPE:
         if ((feature.commands.get(feature.currentFace).shape == value || feature.resizeInProgress) && !force) {
            return;
         }

         feature.commands.get(feature.currentFace).shape = value;
         feature.resizeInProgress = true;
         doneAction = new ShapeSliderDoneAction(feature);
         break;
      case RAISE:
         if ((feature.commands.get(feature.currentFace).raise == value || feature.resizeInProgress) && !force) {
            return;
         }

         feature.commands.get(feature.currentFace).raise = value;
         feature.resizeInProgress = true;
         doneAction = new RaiseSliderDoneAction(feature);
         break;
      case TILT:
         if ((feature.commands.get(feature.currentFace).tilt == value || feature.resizeInProgress) && !force) {
            return;
         }

         feature.commands.get(feature.currentFace).tilt = value;
         feature.resizeInProgress = true;
         doneAction = new TiltSliderDoneAction(feature);
         break;
      case THICK:
         if ((feature.commands.get(feature.currentFace).thick == value || feature.resizeInProgress) && !force) {
            return;
         }

         feature.commands.get(feature.currentFace).thick = value;
         feature.resizeInProgress = true;
         doneAction = new ThickSliderDoneAction(feature);
         break;
      // Any other mode leaves the commands untouched and starts no command; only the labels
      // change.
      default:
         return;
      }

      // force is passed on together with the done action that clears resizeInProgress.
      feature.addCommand(force, doneAction);
   }

   public ToolSliderListener(BrowsToolView presenter, AdjustableFilterParam param) {
      this.presenter = presenter;
      this.param = param;
   }
}
