/*
 * Carries out a crop once its geometry is known. It reloads every layer's bitmap through a
 * LayerLoadAction, then either starts work on the active layer or reports a CropResult at once.
 * The constructor stores the canvas size, scale factors, rotation, pivot, offsets and extras.
 * LayerLoadAction reads the width, height and scales to size each reload, and TransformationAction
 * reads the scales and extras when it builds its result. Which branch runs depends on the
 * LayerManager's selection mode at invocation time.
 */
package app.editor.cropcanvas;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import app.editor.feature.base.FeatureResult;
import editor.view.EditorView;
import app.face.mask.FaceRegion;
import app.editor.layer.LayerManager;
import app.editor.layer.SelectionMode;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.Map;

public final class WaistRenderTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CropApplyCallback parent;
    public final int width;
    public final float scaleX;
    public final int height;
    public final float scaleY;
    public final float rotation;
    public final PointF pivot;
    public final float offsetX;
    public final float offsetY;
    public final Map extras;

    public WaistRenderTask(CropApplyCallback callback, int width, float scaleX, int height, float scaleY, float rotation, PointF pivot, float offsetX, float offsetY, Map extras) {
        super(0);
        this.parent = callback;
        this.width = width;
        this.scaleX = scaleX;
        this.height = height;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.pivot = pivot;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.extras = extras;
    }

    @Override
    public Object invoke() {
        // Ratio of the crop rectangle as floats, so 1200 by 900 gives 1.333. A zero-height
        // rectangle gives infinity or NaN rather than an exception.
        float aspectRatio = ((float) parent.val$cropRect.width()) / ((float) parent.val$cropRect.height());
        int index = 0;
        // Every layer, in the order LayerManager returns them, gets its own LayerLoadAction bound
        // to this task. A layer without a bitmap throws and stops the loop.
        for (Object next : ((LayerManager) parent.this$0.layersProvider).getLayers()) {
            int nextIndex = index + 1;
            if (index >= 0) {
                Layer layer = (Layer) next;
                EditorView editorView = parent.this$0.editorView;
                Bitmap bitmap = layer.getBitmap();
                Intrinsics.checkNotNull(bitmap);
                g.k.a.e.e.s.f.a(editorView, bitmap, layer.getLayerType(), null, null, new LayerLoadAction(layer, this), 12, null);
                index = nextIndex;
            } else {
                g.k.a.e.e.s.f.f();
                throw null;
            }
        }
        CropApplyCallback callback = parent;
        CropCanvasFeature feature = callback.this$0;
        // SINGLE mode requires an active layer and passes an ApplyCropCoroutine for it to s0.a
        // without reporting anything here. Any other mode sends the result at once, with a null
        // bitmap, crop report and transformation.
        if (((LayerManager) feature.layersProvider).getMode() == SelectionMode.SINGLE) {
            Layer selected = ((LayerManager) callback.this$0.layersProvider).getActiveLayer();
            Intrinsics.checkNotNull(selected);
            s0.a(parent.this$0, null, null, (scope, frame) -> new ApplyCropCoroutine(this, selected, aspectRatio).invoke(scope, frame), 3, null);
        } else {
            callback.val$onResult.invoke("",
                    new FeatureResult.CropResult(aspectRatio, extras, scaleX, scaleY, null, CropCanvasFeature.getCanvasState(feature), null, null, FaceRegion.values())
            );
        }
        return Unit.INSTANCE;
    }

    // The names the Kotlin steps read the same values by.
    public int getCanvasWidth() { return width; }
    public int getCanvasHeight() { return height; }
    public float getCropScale() { return rotation; }
    public PointF getCropOffset() { return pivot; }
    public float getScaleFactorX() { return offsetX; }
    public float getScaleFactorY() { return offsetY; }
    public Map getLayerTransformations() { return extras; }
}
