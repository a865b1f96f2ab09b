package app.editor.changeback2;

import e.a.a.a.x0.m.s0;
import e.t_2;

public final class DrawingToolLaunchAction extends e.b0.c.j implements e.b0.b.a {
    public final CutBackResumeLambda owner;

    public DrawingToolLaunchAction(CutBackResumeLambda cutBackResumeLambda) {
        super(0);
        this.owner = cutBackResumeLambda;
    }

    @Override
    public Object invoke() {
        // The scope comes through the owner chain, and this action itself is handed to
        // MaskRefineContinuation.
        s0.a(this.owner.val$b.this$1.this$0, null, null, new MaskRefineContinuation(this, null), 3, null);
        return t_2.a;
    }
}
