/*
 * Pins a view's alpha at both ends of a fade: at start startView gets 0 if startVisible, else 1;
 * at end endView gets 1 if endVisible, else 0, and only then the callback runs.
 */
package app.editor.filters;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class AlphaAnimatorListener implements Animator.AnimatorListener {
    public final View startView;
    public final boolean startVisible;
    public final View endView;
    public final boolean endVisible;
    public final Function0 callback;

    @Override
    public void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        View view = endView;
        view.setAlpha(!endVisible ? 0.0f : 1.0f);
        callback.invoke();
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public void onAnimationStart(@NotNull Animator animator) {
        View view = startView;
        view.setAlpha(startVisible ? 0.0f : 1.0f);
    }


    /**
     * The first view and flag fill the end pair and the last two fill the start pair; showView
     * passes one view and one flag for both.
     */
    public AlphaAnimatorListener(View view, boolean z, Function0 function0, View view2, boolean z2) {
        this.endView = view;
        this.endVisible = z;
        this.callback = function0;
        this.startView = view2;
        this.startVisible = z2;
    }
}
