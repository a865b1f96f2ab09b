/*
 * The ViewGroup argument is only checked for null. The panel is removed from parentView before the
 * CloseCallback's callback runs, so the callback sees it detached.
 */
package app.editor.fx;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the fx panel from its parent and then runs the close callback.
 */
public final class DetachViewAction extends Lambda implements Function1 {
    public final FxFeatureViewImpl.CloseCallback closeAction;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((ViewGroup) it, "it");
        FxFeatureViewImpl featureView = this.closeAction.owner;
        ViewGroup parent = featureView.parentView;
        // parentView is set after construction; reading it before then throws the
        // uninitialized-property exception.
        if (parent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentView");
            throw null;
        }
        parent.removeView(FxFeatureViewImpl.access$getView$p(featureView));
        this.closeAction.callback.invoke();
        return Unit.INSTANCE;
    }

    public DetachViewAction(FxFeatureViewImpl.CloseCallback closeAction) {
        super(1);
        this.closeAction = closeAction;
    }
}
