package g.q.a.a.j.o.feature;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlendCallbackImpl extends Lambda<Unit> implements Function1<Object, Unit> {
    public final StickerBlendCallback callback;
    public final float alpha;
    public final float scaleX;
    public final float scaleY;

    /**
     * The editor's scaled x, scaled y and zoom-times-ratio factor, in that order (StickerBlendCallback).
     */
    public BlendCallbackImpl(StickerBlendCallback stickerBlendCallback, float offsetScaleX, float offsetScaleY, float offsetX) {
        super(1);
        this.callback = stickerBlendCallback;
        this.alpha = offsetScaleX;
        this.scaleX = offsetScaleY;
        this.scaleY = offsetX;
    }

    @Override
    public Unit invoke(Object obj) {
        // Unlike LaunchPreviewHandler, this passes the fetch's result to StickerApplyCoroutine
        // without a check.
        Object result = obj;
        s0.a(this.callback.getOwner().getFeature(), null, null, new StickerApplyCoroutine(this, result, null), 3, null);
        return Unit.INSTANCE;
    }
}
