/*
 * Function reference that forwards a non-null ToolModel to onDrawingToolClose on the bound
 * CutBackFeature and returns Unit.
 */
package app.editor.changeback2;

import app.editor.model.ToolModel;

import kotlin.Unit;

public final class DrawingToolCloseFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public DrawingToolCloseFunction(CutBackFeature changeBackFeature) {
        super(1, changeBackFeature, CutBackFeature.class, "onDrawingToolClose", "onDrawingToolClose(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        ToolModel toolModel = (ToolModel) value;
        // A null argument throws here, before the feature is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolModel, "p1");
        ((CutBackFeature) this.receiver).onDrawingToolClose(toolModel);
        return Unit.INSTANCE;
    }
}
