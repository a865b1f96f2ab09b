/*
 * Runs once the fx panel has closed. It restores the saved canvas state if there is one, resets
 * the editor view's retry and progress indicators, and then reports to the host callback under the
 * target's id. A non-null bitmap goes out as an OperationResult carrying the result details and
 * the operation, and a null bitmap as EmptyResult.
 */
package app.editor.fx;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;
import app.photo.canvas.state.CanvasState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyBitmapAction extends Lambda implements Function0 {
    public final BitmapOperationHandler handler;
    public final Bitmap bitmap;
    public final BitmapOperation operation;

    @Override
    public Object invoke() {
        CanvasState state = FxFeature.getCanvasState(this.handler.owner.owner);
        // With no saved state the canvas is left as it is, and the indicator calls still run.
        if (state != null) {
            this.handler.owner.owner.editorView.restoreCanvasState(state);
        }
        this.handler.owner.owner.editorView.showRetry();
        this.handler.owner.owner.editorView.showProgress();
        this.handler.owner.owner.editorView.hideProgress();
        // The bitmap may be null because BitmapOperationHandler only checks the operation.
        if (this.bitmap != null) {
            EffectCallbackHost host = this.handler.owner;
            host.callback.invoke(host.owner.target.getId(),
                    new FeatureResult.OperationResult(this.bitmap, FxFeature.getResultDetails(this.handler.owner.owner),
                            this.operation, null, null, 24, null));
        } else {
            EffectCallbackHost host = this.handler.owner;
            host.callback.invoke(host.owner.target.getId(), FeatureResult.EmptyResult.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public ApplyBitmapAction(BitmapOperationHandler handler, Bitmap bitmap, BitmapOperation operation) {
        super(0);
        this.handler = handler;
        this.bitmap = bitmap;
        this.operation = operation;
    }
}
