/*
 * When invoked, passes the feature reached through the owner's apply block and open coroutine to
 * the s0.a helper, together with a new MaskRefineContinuation wrapping this action.
 */
package app.editor.changeback2;

import e.a.a.a.x0.m.s0;
import kotlin.Unit;

public final class DrawingToolLaunchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CutBackResumeLambda owner;

    public DrawingToolLaunchAction(CutBackResumeLambda cutBackResumeLambda) {
        super(0);
        this.owner = cutBackResumeLambda;
    }

    @Override
    public Object invoke() {
        s0.a(this.owner.getApplyBlock().getOpenCoroutine().getFeature(), null, null, new MaskRefineContinuation(this), 3, null);
        return Unit.INSTANCE;
    }
}
