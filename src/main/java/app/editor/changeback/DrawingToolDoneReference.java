/*
 * Function object that forwards a ToolModel and a Bitmap to onDrawingToolDone on the
 * ChangeBackFeature given at construction and returns Unit. SaveClickListener passes it to
 * replaceNodeImage as the done callback.
 */
package app.editor.changeback;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.editor.model.ToolModel;

public final class DrawingToolDoneReference extends FunctionReferenceImpl implements Function2 {
    public DrawingToolDoneReference(ChangeBackFeature changeBackFeature) {
        super(2, changeBackFeature, ChangeBackFeature.class, "onDrawingToolDone",
                "onDrawingToolDone(Lcom/norrebex/gradient/photo/editor/model/ToolModel;Landroid/graphics/Bitmap;)V",
                0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ToolModel toolModel = (ToolModel) obj;
        Bitmap bitmap = (Bitmap) obj2;
        Intrinsics.checkNotNullParameter(toolModel, "p1");
        ((ChangeBackFeature) receiver).onDrawingToolDone(toolModel, bitmap);
        return Unit.INSTANCE;
    }
}
