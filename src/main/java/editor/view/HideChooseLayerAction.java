/*
 * When invoked, hides the layer chooser on the host's fragment by marking it INVISIBLE (4), so it
 * keeps its layout space rather than collapsing as GONE would. It looks the view up through
 * requireView on each call and returns Unit.
 */
package editor.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;

public final class HideChooseLayerAction
extends kotlin.jvm.internal.Lambda<kotlin.Unit>
implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final OwnerListener host;

    @Override
    public final kotlin.Unit invoke() {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.host.getFragment().requireView().findViewById(ViewIds.chooseLayerView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "chooseLayerView");
        constraintLayout.setVisibility(4);
        return kotlin.Unit.INSTANCE;
    }

    public HideChooseLayerAction(OwnerListener ownerListener) {
        super(0);
        this.host = ownerListener;
    }
}
