/*
 * Single-argument callback that takes a numeric slider value, converts it to float and passes it
 * to a CropApplier through s0.a, using the params' CropTool. A second constructor builds the
 * CropTool.CropParams from a tool, a rect and a result callback.
 */
package app.editor.crop;

import android.graphics.Rect;

import app.editor.feature.base.FeatureResult;
import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CropSliderChangeHandler extends Lambda implements Function1 {
    public final CropTool.CropParams parent;

    public CropSliderChangeHandler(CropTool.CropParams cropParams) {
        super(1);
        this.parent = cropParams;
    }

    public CropSliderChangeHandler(CropTool tool, Rect rect, Function2<? super String, ? super FeatureResult, Unit> callback) {
        this(new CropTool.CropParams(tool, rect, callback));
    }

    @Override
    public Object invoke(Object value) {
        // Any boxed numeric type is accepted; a non-number throws ClassCastException.
        float floatValue = ((Number) value).floatValue();
        s0.a(this.parent.tool, null, null, (scope, frame) -> new CropApplier(this, floatValue).apply(scope, frame), 3, null);
        return Unit.INSTANCE;
    }
}
