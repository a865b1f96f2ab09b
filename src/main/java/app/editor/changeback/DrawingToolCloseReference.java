package app.editor.changeback;

import e.b0.b.l_2;
import e.b0.c.h_2;
import e.b0.c.i_2;
import e.t_2;

import app.editor.model.ToolModel;

/**
 * Bound reference to ChangeBackFeature.onDrawingToolClose. SaveClickListener passes it to
 * replaceNodeImage.
 */
public final class DrawingToolCloseReference extends h_2 implements l_2 {
    public DrawingToolCloseReference(ChangeBackFeature changeBackFeature) {
        super(1, changeBackFeature, ChangeBackFeature.class, "onDrawingToolClose",
                "onDrawingToolClose(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ToolModel toolModel = (ToolModel) obj;
        i_2.c(toolModel, "p1");
        ((ChangeBackFeature) b_4).onDrawingToolClose(toolModel);
        return t_2.a;
    }
}
