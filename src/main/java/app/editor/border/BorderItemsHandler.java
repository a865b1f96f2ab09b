package app.editor.border;

import g.k.a.e.e.s.f;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BorderItemsHandler extends Lambda implements Function1 {
    public final BorderItemsOwner outer;

    public BorderItemsHandler(BorderItemsOwner borderItemsOwner) {
        super(1);
        this.outer = borderItemsOwner;
    }

    @Override
    public Object invoke(Object result) {
        Object value = ((Result) result).a();
        // Nothing changes unless this check passes.
        if (Result.d(value)) {
            f.h(value);
            // The list is cleared and refilled in place, so the view gets the same list object and
            // earlier loads never leave duplicates.
            this.outer.outerScope.outerCallback.feature.textureModels.clear();
            BorderFeature feature = this.outer.outerScope.outerCallback.feature;
            feature.textureModels.addAll(feature.toTextureModels((List) value));
            ((BorderFeatureView) BorderFeature.getToolView(this.outer.outerScope.outerCallback.feature)).setupTextureList(this.outer.outerScope.outerCallback.feature.textureModels);
        }
        return Unit.INSTANCE;
    }
}
