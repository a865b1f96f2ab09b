/*
 * One-argument callback that takes a photo result and either starts texture blending or reports a
 * fallback. It keeps a centre point, a radius and a blend layout, and passes itself on to
 * BlendTextureCoroutine.
 */
package app.feature.doubleexposure;

import e.a.a.a.x0.m.s0;
import kotlin.Unit;

import app.editor.model.BlendParam;
import app.editor.model.StickerAssetModel;
import app.photo.pipeline.operation.BitmapOperation2;

public final class ApplyPhotoResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final float $cX;
    public final float $cY;
    public final DoubleExposureFeature feature;
    public final BlendParam layout;
    public final kotlin.jvm.functions.Function2 onResult;
    public final float radius;

    public ApplyPhotoResultAction(float cX, float cY, float radius, BlendParam blendParam, StickerAssetModel stickerAssetModel, DoubleExposureFeature doubleExposureFeature, kotlin.jvm.functions.Function2 onResult) {
        super(1);
        this.$cX = cX;
        this.$cY = cY;
        this.radius = radius;
        this.layout = blendParam;
        this.feature = doubleExposureFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1) {
        Object result = e.m_2.a(p1);
        // If e.m_2.d accepts the unpacked result, blending runs inside s0.a with this action and
        // that result. Otherwise onResult gets a null id and a BitmapOperation2 built over the
        // feature's operationSource.
        if (e.m_2.d(result)) {
            s0.a(this.feature, null, null, (scope, frame) -> new BlendTextureCoroutine(this, result).run(scope, frame), 3, null);
        } else {
            this.onResult.invoke(null, new BitmapOperation2(this.feature.operationSource));
        }
        return Unit.INSTANCE;
    }
}
