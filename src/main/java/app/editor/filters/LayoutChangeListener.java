/*
 * One-shot layout listener: on the panel's first layout it removes itself so later layouts do
 * nothing, runs the inflater's function, fades the panel in from alpha 0 and clears the editor
 * selection.
 */
package app.editor.filters;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final FiltersToolInflater owner;

    @Override
    public void onLayoutChange(@NotNull View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        owner.function.invoke();
        FiltersFeatureView panel = owner.owner;
        panel.showView(panel.view, true, EmptyCallback.INSTANCE);
        panel.editorView.clearSelection();
    }


    public LayoutChangeListener(FiltersToolInflater inflater) {
        owner = inflater;
    }
}
