/*
 * Takes hue, h and color values for the shadows, as boxed Numbers. It writes hue and h into the
 * shared tool labels, paints the color circle, and forwards hue and h to the feature as a SHADOWS
 * update.
 */
package app.editor.splittone;

import android.view.View;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.view.ColorCircleView;

import app.res.string.StringIds;
import app.res.string.ViewIds;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShadowsParamListener extends Lambda implements Function3 {
    public final View view;

    public final SplitToneFeatureView featureView;

    public ShadowsParamListener(View view, SplitToneFeatureView featureView) {
        super(3);
        this.view = view;
        this.featureView = featureView;
    }

    @Override
    public Object invoke(Object hueValue, Object hValue, Object colorValue) {
        // Any Number subtype is accepted and truncated by intValue; a non-Number argument throws
        // ClassCastException.
        int hue = ((Number) hueValue).intValue();
        int h = ((Number) hValue).intValue();
        int color = ((Number) colorValue).intValue();
        ((TextView) this.view.findViewById(ViewIds.splitToneToolHue)).setText(this.view.getContext().getString(StringIds.label_edit_param_split_tone_hue, hue));
        ((TextView) this.view.findViewById(ViewIds.splitToneToolH)).setText(this.view.getContext().getString(StringIds.label_edit_param_split_tone_h, h));
        ((ColorCircleView) this.view.findViewById(ViewIds.splitToneToolColor)).setColor(color);
        // Shadows use the fourth and fifth value slots; the highlight slots and the balance slot
        // are passed as 0.
        this.featureView.feature.updateParams(SplitToneFeature.SplitToneState.SHADOWS, 0, 0, hue, h, 0);
        return Unit.INSTANCE;
    }
}
