/*
 * No-argument callback that finishes a crop. It first refreshes the editor view, then reports the
 * result for the edited layer through the params' callback. The result bundles the processed
 * bitmap, the original image fetch operation, the stored crop operation and layer transformation,
 * and every FaceRegion value.
 */
package app.editor.crop;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.face.mask.FaceRegion;
import app.photo.pipeline.operation.ImageFetchOperation;

import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CropApplyAction extends Lambda implements Function0 {
    public final CropTool.CropParams params;
    public final LayerTransformation transformation;
    public final CropOperation operation;

    public CropApplyAction(CropTool.CropParams params, CropOperation operation, LayerTransformation layerTransformation) {
        super(0);
        this.params = params;
        this.operation = operation;
        this.transformation = layerTransformation;
    }

    @Override
    public Object invoke() {
        // The view is updated before the result is built, so it still updates if building the
        // result throws.
        this.params.tool.editorView.showRetry();
        this.params.tool.editorView.refresh();
        CropTool.CropParams state = this.params;
        Function2<String, FeatureResult, Unit> function2 = state.callback;
        String id = state.tool.editorLayer.getId();
        Bitmap processedBitmap = CropTool.getProcessedBitmap(state.tool);
        // Throws NullPointerException when the tool has no processed bitmap, so this must run only
        // after one exists.
        Intrinsics.checkNotNull(processedBitmap);
        ImageFetchOperation o = state.tool.originalImageFetchOperation;
        CropOperation operation = this.operation;
        LayerTransformation layerTransformation = this.transformation;
        FaceRegion[] values = FaceRegion.values();
        function2.invoke(id, new FeatureResult.OperationResult(processedBitmap, o, operation, layerTransformation, values));
        // The result leaves only through the callback; Unit just satisfies Function0.
        return Unit.INSTANCE;
    }
}
