/*
 * Reacts to each change of the collage spacing slider. It passes the raw value to the
 * CollageLayout as spacing, then refreshes the slider's own title and value labels. The labels
 * live in sliderCollageSize inside collageContentContainer and are looked up again on every call.
 * The title comes from the AdjustableFilterParam given at construction.
 */
package app.collage.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrebex.gradient.photo.editor.feature.collage.CollageLayout;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.jvm.internal.Intrinsics;

import app.res.string.ViewIds;

public final class CollageSpacingSliderListener implements SimpleSliderView.OnValueChangeListener {
   public final CollageFeatureView view;
   public final AdjustableFilterParam param;

   @Override
   public void onValueChanged(SimpleSliderView sliderView, int value, int displayValue, boolean isStopped) {
      // Throws if the slider is null.
      Intrinsics.checkNotNullParameter(sliderView, "sliderView");
      ((CollageLayout)this.view.getView().findViewById(ViewIds.collageLayout)).setSpacing(value);
      View container = (ConstraintLayout)this.view.getView().findViewById(ViewIds.collageContentContainer);
      Intrinsics.checkNotNullExpressionValue(container, "view.collageContentContainer");
      View slider = container.findViewById(ViewIds.sliderCollageSize);
      Intrinsics.checkNotNullExpressionValue(slider, "view.collageContentContainer.sliderCollageSize");
      TextView toolName = (TextView)slider.findViewById(ViewIds.multiSliderToolName);
      Intrinsics.checkNotNullExpressionValue(toolName, "view.collageContentConta\u2026eSize.multiSliderToolName");
      toolName.setText(this.param.getTitle());
      String valueText;
      // Only positive values go through the helper together with a '+' character. Zero and
      // negatives use String.valueOf, so -3 shows as "-3".
      if (displayValue > 0) {
         valueText = g.d.b.a.a.a('+', displayValue);
      } else {
         valueText = String.valueOf(displayValue);
      }

      // The container and the slider are looked up again here rather than reused from the title
      // step above.
      View valueContainer = (ConstraintLayout)this.view.getView().findViewById(ViewIds.collageContentContainer);
      Intrinsics.checkNotNullExpressionValue(valueContainer, "view.collageContentContainer");
      slider = valueContainer.findViewById(ViewIds.sliderCollageSize);
      Intrinsics.checkNotNullExpressionValue(slider, "view.collageContentContainer.sliderCollageSize");
      TextView toolValue = (TextView)slider.findViewById(ViewIds.multiSliderToolValue);
      Intrinsics.checkNotNullExpressionValue(toolValue, "view.collageContentConta\u2026Size.multiSliderToolValue");
      toolValue.setText(valueText);
   }

   public CollageSpacingSliderListener(CollageFeatureView view, AdjustableFilterParam param) {
      this.view = view;
      this.param = param;
   }
}
