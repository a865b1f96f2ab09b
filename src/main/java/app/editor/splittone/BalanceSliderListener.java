/*
 * Reacts to the split-tone balance slider. While the slider is dragged, it hides the highlights
 * and shadow views and the container background, and shows the info text. On release, it restores
 * those three views and hides the info text. Every call writes the signed value into the value
 * view and the info text, then sends it to the feature as a BALANCE update.
 */
package app.editor.splittone;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceSliderListener implements SimpleSliderView.OnValueChangeListener {
    public final View view;

    public final SplitToneFeatureView featureView;

    public BalanceSliderListener(View view, AdjustableFilterParam param, SplitToneFeatureView featureView) {
        super();
        this.view = view;
        this.featureView = featureView;
    }

    @Override
    public void onValueChanged(SimpleSliderView sliderView, int progress, int value, boolean released) {
        Intrinsics.checkNotNullParameter(sliderView, "sliderView");
        TextView infoText = (TextView) this.featureView.getView().findViewById(ViewIds.infoTextView);
        Intrinsics.checkNotNullExpressionValue(infoText, "view.infoTextView");
        Float hiddenAlpha = Float.valueOf(0.0F);
        hiddenAlpha.floatValue();
        // The info text stays hidden once released or when there is no tool name to show
        boolean hideInfo = true;
        if (!released) {
            TextView toolName = (TextView) this.view.findViewById(ViewIds.multiSliderToolName);
            Intrinsics.checkNotNullExpressionValue(toolName, "multiSliderToolName");
            CharSequence text = toolName.getText();
            Intrinsics.checkNotNullExpressionValue(text, "multiSliderToolName.text");
            if (text.length() != 0) {
                hideInfo = false;
            }
        }
        if (!hideInfo) {
            hiddenAlpha = null;
        }
        infoText.setAlpha(hiddenAlpha != null ? hiddenAlpha.floatValue() : 1.0F);

        View highlights = this.featureView.getView().findViewById(ViewIds.splitToneHighlights);
        Intrinsics.checkNotNullExpressionValue(highlights, "view.splitToneHighlights");
        // While dragging, the highlights, shadow and background alphas are 0, so only the slider
        // and its text stay visible. Release sets them to 1, 1 and 255.
        highlights.setAlpha(!released ? 0.0F : 1.0F);
        View shadow = this.featureView.getView().findViewById(ViewIds.splitToneShadow);
        Intrinsics.checkNotNullExpressionValue(shadow, "view.splitToneShadow");
        shadow.setAlpha(released ? 1.0F : 0.0F);
        LinearLayout container = (LinearLayout) this.featureView.getView().findViewById(ViewIds.splitToneContainer);
        Intrinsics.checkNotNullExpressionValue(container, "view.splitToneContainer");
        Drawable background = container.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "view.splitToneContainer.background");
        background.setAlpha(released ? 255 : 0);

        String valueText;
        // Only positive values get an explicit plus sign: 25 gives "+25", 0 gives "0", -10 gives
        // "-10".
        if (value > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append('+');
            builder.append(value);
            valueText = builder.toString();
        } else {
            valueText = String.valueOf(value);
        }

        TextView valueView = (TextView) this.featureView.getView().findViewById(ViewIds.multiSliderToolValue);
        Intrinsics.checkNotNullExpressionValue(valueView, "view.multiSliderToolValue");
        valueView.setText((CharSequence) valueText);
        TextView infoView = (TextView) this.featureView.getView().findViewById(ViewIds.infoTextView);
        Intrinsics.checkNotNullExpressionValue(infoView, "view.infoTextView");
        // Reads the tool name again at this point, so a name T and value 25 give "T: +25".
        infoView.setText((CharSequence) (((TextView) this.view.findViewById(ViewIds.multiSliderToolName)).getText() + ": " + valueText));
        // Balance travels in the last argument; the highlight and shadow hue and h slots are
        // passed as 0.
        this.featureView.feature.updateParams(SplitToneFeature.SplitToneState.BALANCE, 0, 0, 0, 0, value);
    }
}
