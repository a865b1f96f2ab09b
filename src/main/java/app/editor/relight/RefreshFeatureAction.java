/*
 * No-argument callback that reaches the feature and callback through its RefreshOwner chain. It
 * calls share on the feature's editor view, then rebuilds and applies the feature's items from its
 * current ones, and runs the stored callback last.
 */
package app.editor.relight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshFeatureAction extends Lambda implements Function0 {
    public final RefreshOwner outer;

    @Override
    public Object invoke() {
        RelightBaseFeature.getEditorView(this.outer.outerScope.outerCallback.feature).share();
        RelightBaseFeature feature = this.outer.outerScope.outerCallback.feature;
        feature.applyItems(feature.createItems(RelightBaseFeature.getItems(feature)));
        this.outer.outerScope.outerCallback.callback.invoke();
        return Unit.INSTANCE;
    }

    public RefreshFeatureAction(RefreshOwner refreshOwner) {
        super(0);
        this.outer = refreshOwner;
    }
}
