/*
 * Handles the outcome of a texture load. It unwraps the argument with m_2.a and branches on m_2.d.
 * On the first branch it passes a ChangeBackTextureCoroutine to s0.a and stores the returned value
 * in the feature's previewJob; otherwise it invokes the callback with null. The offsets, scale and
 * blend parameter are kept in fields, and the sticker model argument is not stored.
 */
package app.editor.changeback;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import e.m_2;
import kotlin.Unit;

import app.editor.model.BlendParam;
import app.editor.model.StickerAssetModel;

public final class LaunchPreviewHandler extends Lambda implements Function1 {
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final BlendParam toolState;
    public final ChangeBackFeature presenter;
    public final Function1 callback;

    public LaunchPreviewHandler(float offsetX, float offsetY, float scale, BlendParam blendParam, StickerAssetModel stickerAssetModel, ChangeBackFeature changeBackFeature, Function1 callback) {
        super(1);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.toolState = blendParam;
        this.presenter = changeBackFeature;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        Object result = m_2.a(obj);
        if (m_2.d(result)) {
            ChangeBackFeature changeBackFeature = this.presenter;
            // The coroutine receives this handler, which gives it offsetX, offsetY, scale,
            // toolState and callback, together with the unwrapped result.
            changeBackFeature.previewJob = s0.a(changeBackFeature, null, null, (scope, frame) -> new ChangeBackTextureCoroutine(this, result).invoke(scope, frame), 3, null);
        } else {
            // On this branch the caller gets null in place of a result.
            this.callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
