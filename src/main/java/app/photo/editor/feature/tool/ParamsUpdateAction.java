/*
 * A one-argument callback that reads three floats from an array and passes them, together with
 * itself, into a new ApplyStickerCoroutine handed to s0.a along with the owner's outer value.
 */
package app.photo.editor.feature.tool;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.model.BitmapRegion;

public final class ParamsUpdateAction extends Lambda implements Function1 {
    public final TextFeature.ParamsHandler owner;
    public final BitmapRegion model;

    @Override
    public Object invoke(Object input) {
        // The input must be a Float[] with at least three non-null elements; otherwise the cast,
        // the index or floatValue throws.
        Float[] values = (Float[]) input;
        Intrinsics.checkNotNullParameter(values, "it");
        float floatValue = values[0].floatValue();
        float floatValue1 = values[1].floatValue();
        float floatValue2 = values[2].floatValue();
        s0.a(owner.outer, null, null, new ApplyStickerCoroutine(this, floatValue, floatValue1, floatValue2, null), 3, null);
        return Unit.INSTANCE;
    }

    public ParamsUpdateAction(TextFeature.ParamsHandler owner, BitmapRegion model) {
        // Arity one matches the single array argument that invoke expects.
        super(1);
        this.owner = owner;
        this.model = model;
    }
}
