/*
 * Function object that forwards a ToolModel to onDrawingToolClose on the ChangeBackFeature given
 * at construction and returns Unit. SaveClickListener passes it to replaceNodeImage as the close
 * callback.
 */
package app.editor.changeback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.editor.model.ToolModel;

public final class DrawingToolCloseReference extends FunctionReferenceImpl implements Function1 {
    public DrawingToolCloseReference(ChangeBackFeature changeBackFeature) {
        super(1, changeBackFeature, ChangeBackFeature.class, "onDrawingToolClose",
                "onDrawingToolClose(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ToolModel toolModel = (ToolModel) obj;
        // A null tool model throws here, before the feature is called.
        Intrinsics.checkNotNullParameter(toolModel, "p1");
        ((ChangeBackFeature) receiver).onDrawingToolClose(toolModel);
        return Unit.INSTANCE;
    }
}
