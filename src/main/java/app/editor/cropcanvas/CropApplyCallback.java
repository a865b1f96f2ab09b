package app.editor.cropcanvas;

import android.graphics.Rect;

import app.editor.feature.base.FeatureResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What CropCanvasFeature.applyFeature hands on to its WaistRenderTask: the feature, the crop
 * frame reported by the panel and the apply callback, under the names the steps read them by.
 */
public final class CropApplyCallback {
    public final CropCanvasFeature this$0;
    public final Rect val$cropRect;
    public final Function2<String, FeatureResult, Unit> val$onResult;

    public CropApplyCallback(CropCanvasFeature feature, Rect cropRect, Function2<String, FeatureResult, Unit> onResult) {
        this.this$0 = feature;
        this.val$cropRect = cropRect;
        this.val$onResult = onResult;
    }

    public CropCanvasFeature getFeature() {
        return this$0;
    }

    public Rect getCaptureRect() {
        return val$cropRect;
    }
}
