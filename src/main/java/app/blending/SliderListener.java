/*
 * Handles value changes from the blend-mode slider. It refreshes the slider's name and value
 * labels inside the parent view's content view. It then turns the progress into an alpha, stores
 * that alpha on the parent's feature and applies it to the feature's editor layer through the
 * editor view.
 */
package app.blending;

import android.view.View;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.jvm.internal.Intrinsics;

import app.res.string.ViewIds;

public final class SliderListener implements SimpleSliderView.OnValueChangeListener {

    public final AdjustableFilterParam param;
    public final BlendingView parent;

    public SliderListener(BlendingView blendingView, AdjustableFilterParam adjustableFilterParam) {
        this.parent = blendingView;
        this.param = adjustableFilterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView simpleSliderView, int progress, int displayValue, boolean isStopped) {
        Intrinsics.checkNotNullParameter(simpleSliderView, "sliderView");
        // Each label is found again from the content view on every change; nothing here holds on
        // to it.
        View slider = this.parent.getContentView().findViewById(ViewIds.blendModesSlider);
        TextView textView = (TextView) slider.findViewById(ViewIds.multiSliderToolName);
        Intrinsics.checkNotNullExpressionValue(textView, "view.blendModesSlider.multiSliderToolName");
        textView.setText(this.param.getTitle());
        // Positive values take the branch that passes '+' with the value; zero and negatives go
        // through String.valueOf, so -5 shows as "-5" and 0 as "0".
        String string = displayValue > 0 ? g.d.b.a.a.a('+', displayValue) : String.valueOf(displayValue);
        View slider2 = this.parent.getContentView().findViewById(ViewIds.blendModesSlider);
        TextView textView2 = (TextView) slider2.findViewById(ViewIds.multiSliderToolValue);
        Intrinsics.checkNotNullExpressionValue(textView2, "view.blendModesSlider.multiSliderToolValue");
        textView2.setText(string);
        BlendingFeature blendingFeature = this.parent.feature;
        // Slider progress is a percentage; the layer alpha is 0..1
        float alpha = ((float) progress) / 100.0f;
        // The alpha is kept on the feature and also sent to the view, so progress 75 gives 0.75 in
        // both places. displayValue plays no part in the alpha.
        blendingFeature.alpha = alpha;
        blendingFeature.editorView.setAlpha(blendingFeature.editorLayer.getId(), alpha);
    }
}
