/*
 * Last step of closing, run after the tool panel hides: it ignores its argument, removes the panel
 * view from parentView, then runs the callback that was passed to close.
 */
package app.editor.filters;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveViewCallback extends Lambda implements Function1 {

    public final FiltersFeatureView.HideCallback owner;

    @Override
    public Object invoke(Object o) {
        FiltersFeatureView panel = owner.panel;
        ViewGroup viewGroup = panel.parentView;
        viewGroup.removeView(panel.view);
        owner.callback.invoke();
        return Unit.INSTANCE;
    }


    public RemoveViewCallback(FiltersFeatureView.HideCallback hideCallback) {
        super(1);
        owner = hideCallback;
    }
}
