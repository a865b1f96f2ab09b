package g.q.a.a.j.o.feature;

import e.a.a.a.x0.m.s0;
import e.b0.b.l_2;
import e.b0.c.j;
import e.m_2;
import e.t_2;

public final class ResultLauncher extends j implements l_2 {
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
        return t_2.a;
    }
}
