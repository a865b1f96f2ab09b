/*
 * Two-argument callback taking a bitmap and its operation. It wraps them in an ApplyBitmapAction
 * and hands that to the fx view's apply, which closes the panel before the action runs.
 */
package app.editor.fx;

import android.graphics.Bitmap;

import app.photo.pipeline.operation.BitmapOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapOperationHandler extends Lambda implements Function2 {
    public final EffectCallbackHost owner;

    @Override
    public Object invoke(Object first, Object second) {
        Bitmap bitmap = (Bitmap) first;
        BitmapOperation operation = (BitmapOperation) second;
        // Only the operation must be non-null; a null bitmap later becomes an EmptyResult.
        Intrinsics.checkNotNullParameter(operation, "operation");
        FxView view = FxFeature.getView(this.owner.owner);
        ApplyBitmapAction action = new ApplyBitmapAction(this, bitmap, operation);
        ((FxFeatureViewImpl) view).apply(action);
        return Unit.INSTANCE;
    }

    public BitmapOperationHandler(EffectCallbackHost owner) {
        super(2);
        this.owner = owner;
    }
}
