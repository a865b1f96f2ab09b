package app.photo.editor.feature.tool;

import e.a.a.a.x0.m.s0;
import e.b0.b.l_2;
import e.b0.c.i_2;
import e.b0.c.j;
import e.t_2;

import app.editor.model.BitmapRegion;

public final class ParamsUpdateAction extends j implements l_2 {
    public final ToolFeature.ParamsHandler owner;
    public final BitmapRegion model;

    @Override
    public Object invoke(Object input) {
        Float[] values = (Float[]) input;
        i_2.c(values, "it");
        // Only the first three values are read; an array with fewer than three throws, and a null
        // element fails when unboxed.
        float floatValue = values[0].floatValue();
        float floatValue1 = values[1].floatValue();
        float floatValue2 = values[2].floatValue();
        s0.a(owner.outer, null, null, new ApplyStickerCoroutine(this, floatValue, floatValue1, floatValue2, null), 3, null);
        return t_2.a;
    }

    public ParamsUpdateAction(ToolFeature.ParamsHandler owner, BitmapRegion model) {
        super(1);
        this.owner = owner;
        this.model = model;
    }
}
