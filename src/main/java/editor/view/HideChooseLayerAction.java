package editor.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;

public final class HideChooseLayerAction
extends e.b0.c.j
implements e.b0.b.a {
    public final EditorFragment$OwnerListener host;

    @Override
    public final Object invoke() {
        // The cast throws if chooseLayerView is not a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout)this.host.this$0.findViewCached(ViewIds.chooseLayerView);
        e.b0.c.i_2.b(constraintLayout, "chooseLayerView");
        // 4 is INVISIBLE, not GONE, so the view keeps its layout space while hidden.
        constraintLayout.setVisibility(4);
        return e.t_2.a;
    }

    public HideChooseLayerAction(EditorFragment$OwnerListener ownerListener) {
        super(0);
        this.host = ownerListener;
    }
}
