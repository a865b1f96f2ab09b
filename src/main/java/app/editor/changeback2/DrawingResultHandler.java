/*
 * Handles the value passed to a one-argument callback by unwrapping it. On one branch it stores in
 * the feature's job field what the s0.a helper returns for a new TextureBlendContinuation built
 * from this handler and the unwrapped result. On the other branch it invokes the fallback with
 * null. The offsets, sticker asset and blend parameter are not read here; the continuation
 * receives this handler and can reach them.
 */
package app.editor.changeback2;

import app.editor.model.BlendParam;
import app.editor.model.StickerAssetModel;

import e.a.a.a.x0.m.s0;
import kotlin.Unit;

public final class DrawingResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;
    public final StickerAssetModel stickerAsset;
    public final CutBackFeature tool;
    public final BlendParam toolModel;
    /**
     * Invoked with null only when the unwrapped result fails the check in invoke.
     */
    public final kotlin.jvm.functions.Function1 fallback;

    public DrawingResultHandler(float offsetX, float offsetY, float offsetZ, StickerAssetModel stickerAssetModel, BlendParam blendParam, CutBackFeature changeBackFeature, kotlin.jvm.functions.Function1 fallback) {
        super(1);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.stickerAsset = stickerAssetModel;
        this.tool = changeBackFeature;
        this.toolModel = blendParam;
        this.fallback = fallback;
    }

    @Override
    public Object invoke(Object value) {
        Object result = ((e.m_2) value).a();
        if (e.m_2.d(result)) {
            CutBackFeature changeBackFeature = this.tool;
            // Assigning job replaces whatever value the feature held there before.
            changeBackFeature.job = s0.a(changeBackFeature, null, null, new TextureBlendContinuation(this, result, null), 3, null);
        } else {
            this.fallback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
