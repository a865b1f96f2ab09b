/*
 * Identity function over EffectModel that returns the given effect unchanged and throws if it is
 * null. The shared INSTANCE is reused, so no new object is needed per call.
 */
package app.editor.fx;

import app.editor.view.adapters.EffectModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EffectPassThrough extends Lambda<EffectModel> implements Function1<EffectModel, EffectModel> {
    public static final EffectPassThrough INSTANCE = new EffectPassThrough();

    @Override
    public final EffectModel invoke(EffectModel effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        return effect;
    }

    public EffectPassThrough() {
        super(1);
    }
}
