/*
 * Builds the crop result from an ApplyCropCoroutine's state. When invoked, it gathers the layer's
 * transformation, the render task's scale values and extras, the feature's source bitmap, its
 * canvas state and the coroutine's crop report. It passes them as a CropResult to the onResult
 * callback held by the render task's CropApplyCallback.
 */
package app.editor.cropcanvas;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import app.editor.feature.base.FeatureResult;
import app.face.mask.FaceRegion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.Map;

public final class TransformationAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final ApplyCropCoroutine.UpdateCropCallback parent;
    public final float value;

    public TransformationAction(ApplyCropCoroutine.UpdateCropCallback holder, float value) {
        super(1);
        this.parent = holder;
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).floatValue();
        LayerTransformation transformation = parent.getCoroutine().getLayer().getLayerTransformation();
        ApplyCropCoroutine layerTask = parent.getCoroutine();
        WaistRenderTask renderTask = layerTask.getCropState();
        CropApplyCallback callback = renderTask.parent;
        Function2 onResult = callback.val$onResult;
        // The first CropResult value here is the coroutine's getZoom result, while
        // WaistRenderTask's direct path puts the crop rectangle's width-to-height ratio in that
        // slot.
        float aspectRatio = layerTask.getZoom();
        Map extras = renderTask.extras;
        float scaleX = renderTask.scaleX;
        float scaleY = renderTask.scaleY;
        Bitmap bitmap = CropCanvasFeature.getSourceBitmap(callback.this$0);
        // A missing source bitmap throws before onResult runs, so on this path the callback never
        // receives a result without a bitmap.
        Intrinsics.checkNotNull(bitmap);
        // The empty string is the first onResult argument, the same value WaistRenderTask passes
        // when it reports directly.
        onResult.invoke("",
                new FeatureResult.CropResult(
                        aspectRatio, extras, scaleX, scaleY, bitmap,
                        CropCanvasFeature.getCanvasState(callback.this$0),
                        layerTask.getCropReport(), transformation, FaceRegion.values()
                )
        );
        return Unit.INSTANCE;
    }
}
