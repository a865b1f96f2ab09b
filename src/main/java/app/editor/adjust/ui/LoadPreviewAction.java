/*
 * When invoked, takes the feature from the open's ResumeOnViewReady state, casts its host to
 * EyesFeatureView and requests a preview bitmap. It passes a PreviewBitmapCallback that holds this
 * action, so the callback reaches the same state.
 */
package app.editor.adjust.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadPreviewAction extends Lambda implements Function0 {
    public final EyesFeature.OpenCoroutine.Body.ResumeOnViewReady $parentScope;

    public LoadPreviewAction(EyesFeature.OpenCoroutine.Body.ResumeOnViewReady resumeOnViewReady) {
        super(0);
        this.$parentScope = resumeOnViewReady;
    }

    @Override
    public Object invoke() {
        EyesFeature eyesFeature = this.$parentScope.getFeature();
        EyesFeatureHost view = EyesFeature.getView(eyesFeature);
        ((EyesFeatureView) view).setupPreviewImage(new PreviewBitmapCallback(this));
        return Unit.INSTANCE;
    }
}
