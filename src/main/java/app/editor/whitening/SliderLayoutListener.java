/*
 * One-shot layout listener that shows an optional tooltip over the whitening slider container once
 * the host view has been laid out. It removes itself on the first layout change whether or not a
 * tooltip was given, so each registration shows the tooltip at most once.
 */
package app.editor.whitening;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.editor.model.ToolTipsManager;
import app.res.string.ViewIds;

import editor.view.ToolTipMenu;

public final class SliderLayoutListener implements View.OnLayoutChangeListener {

    public final ToolTipsManager.ToolTip toolTip;

    public final WhiteningFeatureView host;

    public SliderLayoutListener(final WhiteningFeatureView whiteningFeatureView,
            final ToolTipsManager.ToolTip toolTip) {
        host = whiteningFeatureView;
        this.toolTip = toolTip;
    }


    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        view.removeOnLayoutChangeListener(this);
        ToolTipsManager.ToolTip tip = toolTip;
        if (tip != null) {
            Context context = host.context;
            g.k.a.e.e.s.f.d(context);

            // A new ToolTipMenu is created on each call, using the host's context.
            final ToolTipMenu tooltipMenu = new ToolTipMenu(context);
            final FrameLayout whiteningSliderContainer = (FrameLayout) host.getView()
                    .findViewById(ViewIds.whiteningSliderContainer);
            // If the container id is missing from the host's view, the call fails with an
            // exception here instead of anchoring the menu to null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whiteningSliderContainer, "view.whiteningSliderContainer");

            tooltipMenu.showToolTip(whiteningSliderContainer, ToolTipMenu.ArrowPosition.NONE,
                    tip);
        }
    }
}
