/*
 * Refills BorderFeature's texture models from a delivered list and pushes them to the view's
 * texture list. The update runs only when the value taken from the result passes the e.m_2.d
 * check; otherwise nothing changes.
 */
package app.editor.border;

import g.k.a.e.e.s.f;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BorderItemsHandler extends Lambda implements Function1 {
    public final BorderFeature feature;

    public BorderItemsHandler(BorderFeature borderFeature) {
        super(1);
        this.feature = borderFeature;
    }

    @Override
    public Object invoke(Object result) {
        Object value = e.m_2.a(result);
        if (e.m_2.d(value)) {
            f.h(value);
            // Clearing first makes each delivery replace the list rather than append to it.
            this.feature.textureModels.clear();
            BorderFeature feature = this.feature;
            feature.textureModels.addAll(feature.toTextureModels((List) value));
            ((BorderFeatureView) feature.view).setupTextureList(feature.textureModels);
        }
        return Unit.INSTANCE;
    }
}
