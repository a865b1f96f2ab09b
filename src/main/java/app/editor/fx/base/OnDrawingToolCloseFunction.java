/*
 * Function reference that routes the drawing tool's close callback to onDrawingToolClose on the
 * ImageFilterGroupEffect it was built with. By default that shows the node and the fx container
 * again and reapplies the effect.
 */
package app.editor.fx.base;

import app.editor.model.ToolModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnDrawingToolCloseFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // A null tool model fails this check before the receiver is called.
        Intrinsics.checkNotNullParameter((ToolModel) p1, "p1");
        ((ImageFilterGroupEffect) this.receiver).onDrawingToolClose((ToolModel) p1);
        return Unit.INSTANCE;
    }

    public OnDrawingToolCloseFunction(ImageFilterGroupEffect imageFilterGroupEffect) {
        super(1, imageFilterGroupEffect, ImageFilterGroupEffect.class, "onDrawingToolClose",
                "onDrawingToolClose$editor_release(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", 0);
    }
}
