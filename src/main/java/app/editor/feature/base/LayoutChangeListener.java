/*
 * Reacts once to the next layout change of the view it is registered on. It runs the owner's
 * callback, hides the editor view when asked, shows the feature view and clears the editor
 * selection.
 */
package app.editor.feature.base;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final OpenToolCallback host;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps later layout passes from repeating the whole sequence.
        view.removeOnLayoutChangeListener(this);
        host.owner.callback.invoke();
        if (host.owner.filterGroup.getShouldHideEditorView()) {
            host.owner.filterGroup.editorView.hide();
        }
        FeatureView featureView = host.owner.filterGroup;
        featureView.showView(featureView.getView(), true, NoOpCallback.INSTANCE);
        host.owner.filterGroup.editorView.clearSelection();
    }

    public LayoutChangeListener(OpenToolCallback host) {
        this.host = host;
    }
}
