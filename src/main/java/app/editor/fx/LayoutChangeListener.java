/*
 * One-shot layout listener for FxToolInflater. On its first layout change it runs the open
 * callback, fades the fx panel in and clears the editor selection.
 */
package app.editor.fx;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final FxToolInflater owner;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Removing itself first keeps later layouts from repeating the open sequence.
        view.removeOnLayoutChangeListener(this);
        this.owner.openCallback.callback.invoke();
        FxFeatureViewImpl feature = this.owner.openCallback.owner;
        feature.fadeView(FxFeatureViewImpl.access$getView$p(feature), true, NoOpAction.INSTANCE);
        this.owner.openCallback.owner.editorView.clearSelection();
    }

    public LayoutChangeListener(FxToolInflater owner) {
        this.owner = owner;
    }
}
