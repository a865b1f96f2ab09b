package app.editor.changeback2;

import app.editor.model.ToolModel;

import e.t_2;

public final class DrawingToolCloseFunction extends e.b0.c.h_2 implements e.b0.b.l_2 {
    public DrawingToolCloseFunction(ChangeBackFeature changeBackFeature) {
        // Arity 1 matches the single ToolModel argument that invoke unpacks.
        super(1, changeBackFeature, ChangeBackFeature.class, "onDrawingToolClose", "onDrawingToolClose(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A non-ToolModel value throws ClassCastException before the feature is called.
        ToolModel toolModel = (ToolModel) value;
        e.b0.c.i_2.c(toolModel, "p1");
        ((ChangeBackFeature) this.b_4).onDrawingToolClose(toolModel);
        return t_2.a;
    }
}
