package g.q.a.a.j.o.feature;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import e.m_2;
import kotlin.Unit;

public final class ResultLauncher extends Lambda implements Function1 {
    public final StickerBlendCallback this$0;
    public final float scale;
    public final float scaleX;
    public final float scaleY;

    /**
     * The third argument is stored in scale, so the order is scaleX, scaleY, scale.
     */
    public ResultLauncher(StickerBlendCallback stickerBlendCallback, float offsetScaleX, float offsetScaleY, float offsetX) {
        super(1);
        this.this$0 = stickerBlendCallback;
        this.scaleX = offsetScaleX;
        this.scaleY = offsetScaleY;
        this.scale = offsetX;
    }

    @Override
    public Object invoke(Object obj) {
        // Unlike LaunchPreviewHandler, this passes the unwrapped result to StickerApplyCoroutine
        // without a check.
        Object result = ((m_2) obj).a();
        s0.a(this.this$0.parent.this$0, null, null, new StickerApplyCoroutine(this, result, null), 3, null);
        return Unit.INSTANCE;
    }
}
