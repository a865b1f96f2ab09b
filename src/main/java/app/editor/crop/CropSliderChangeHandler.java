package app.editor.crop;

import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CropSliderChangeHandler extends Lambda implements Function1 {
    public final CropTool.CropParams parent;

    public CropSliderChangeHandler(CropTool.CropParams cropParams) {
        super(1);
        this.parent = cropParams;
    }

    @Override
    public Object invoke(Object value) {
        // Throws ClassCastException if the value is not a Number.
        float floatValue = ((Number) value).floatValue();
        s0.a(this.parent.tool, null, null, new CropApplier(this, floatValue, null), 3, null);
        return Unit.INSTANCE;
    }
}
