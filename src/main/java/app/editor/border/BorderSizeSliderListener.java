/*
 * Slider listener for the border size. Each change sets the BorderView's scale from the slider's
 * raw value. It then rewrites the size slider's name label with the parameter's title and its
 * value label with the signed display value. Views are found by id on every call, so nothing is
 * cached between changes.
 */
package app.editor.border;

import android.view.View;
import android.widget.TextView;

import app.editor.R;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.editor.view.borders.BorderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.jvm.internal.Intrinsics;

public final class BorderSizeSliderListener implements SimpleSliderView.Listener {
    public final AdjustableFilterParam $param;
    public final BorderFeatureView $toolView;

    public BorderSizeSliderListener(BorderFeatureView borderFeatureView, AdjustableFilterParam adjustableFilterParam) {
        this.$toolView = borderFeatureView;
        this.$param = adjustableFilterParam;
    }

    @Override
    public void onSliderChanged(SimpleSliderView sliderView, int value, int displayValue, boolean fromUser) {
        // fromUser is ignored, so changes made in code update the scale and label too.
        Intrinsics.checkNotNullParameter(sliderView, "sliderView");
        ((BorderView) this.$toolView.getView().findViewById(R.id.borderView)).setScale(value);
        View nameSlider = this.$toolView.getView().findViewById(R.id.sliderBorderSize);
        Intrinsics.checkNotNullExpressionValue(nameSlider, "view.sliderBorderSize");
        TextView nameView = (TextView) nameSlider.findViewById(R.id.multiSliderToolName);
        Intrinsics.checkNotNullExpressionValue(nameView, "view.sliderBorderSize.multiSliderToolName");
        nameView.setText(this.$param.getTitle());
        // Only positive values get a plus sign, and String.valueOf keeps the minus: 5 shows "+5",
        // 0 shows "0", -3 shows "-3".
        String valueText = displayValue > 0 ? "+" + displayValue : String.valueOf(displayValue);
        View valueSlider = this.$toolView.getView().findViewById(R.id.sliderBorderSize);
        Intrinsics.checkNotNullExpressionValue(valueSlider, "view.sliderBorderSize");
        TextView valueView = (TextView) valueSlider.findViewById(R.id.multiSliderToolValue);
        Intrinsics.checkNotNullExpressionValue(valueView, "view.sliderBorderSize.multiSliderToolValue");
        valueView.setText(valueText);
    }
}
