/*
 * Two-argument function reference that casts its arguments to a ToolModel and a Bitmap and
 * forwards both to onDrawingToolDone on the bound CutBackFeature, returning Unit.
 */
package app.editor.changeback2;

import android.graphics.Bitmap;

import app.editor.model.ToolModel;

import kotlin.Unit;

public final class DrawingToolDoneFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public DrawingToolDoneFunction(CutBackFeature changeBackFeature) {
        super(2, changeBackFeature, CutBackFeature.class, "onDrawingToolDone", "onDrawingToolDone(Lcom/norrebex/gradient/photo/editor/model/ToolModel;Landroid/graphics/Bitmap;)V", 0);
    }

    @Override
    public Object invoke(Object toolModelValue, Object bitmapValue) {
        ToolModel toolModel = (ToolModel) toolModelValue;
        Bitmap bitmap = (Bitmap) bitmapValue;
        // Only the tool model is null-checked; a null bitmap is passed through unchanged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolModel, "p1");
        ((CutBackFeature) this.receiver).onDrawingToolDone(toolModel, bitmap);
        return Unit.INSTANCE;
    }
}
