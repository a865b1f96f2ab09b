/*
 * Retouch slider listener: when the parameter has no labels, it writes the signed value into the
 * seek bar's value text. On every event, finished or not, it calls beginChange on the editor view
 * and hands a ProgressSelectedCoroutine carrying progress to s0.a.
 */
package app.feature.retouch;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import e.a.a.a.x0.m.s0;

public final class RotateSliderListener implements SimpleSliderView.OnValueChangeListener {
    public final AdjustableFilterParam param;
    public final ConstraintLayout layout;
    public final RetouchFeatureView featureView;

    public RotateSliderListener(ConstraintLayout layout, AdjustableFilterParam param, RetouchFeatureView featureView) {
        this.layout = layout;
        this.param = param;
        this.featureView = featureView;
    }

    @Override
    public void onValueChanged(SimpleSliderView sliderView, int progress, int value, boolean finished) {
        // Parameters with labels skip the numeric text entirely.
        if (this.param.getLabels().isEmpty()) {
            Float zeroValue = Float.valueOf(0.0f);
            zeroValue.floatValue();
            boolean showValue = true;
            if (!finished && ((TextView) this.layout.findViewById(ViewIds.seekBarToolName)).getText().length() != 0) {
                showValue = false;
            }
            Float shown = showValue ? zeroValue : null;
            if (shown != null) {
                shown.floatValue();
            }
            // Positive values go through g.d.b.a.a.a with a '+' sign, while zero and negatives
            // print as they are.
            String text = value > 0 ? g.d.b.a.a.a('+', value) : String.valueOf(value);
            TextView textView = (TextView) this.layout.findViewById(ViewIds.seekBarToolValue);
            textView.setText(text);
        }
        final RetouchFeature feature = this.featureView.feature;
        // This is called once per event, so a drag makes many beginChange calls, each followed by
        // its own coroutine.
        feature.getEditorView().beginChange();
        s0.a(feature, null, null, new ProgressSelectedCoroutine(feature, progress, null), 3, null);
    }
}
