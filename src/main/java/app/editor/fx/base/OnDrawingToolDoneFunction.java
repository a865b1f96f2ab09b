/*
 * Two-argument function reference given to the drawing tool as its done callback. It forwards the
 * tool model and the resulting bitmap to onDrawingToolDone on the given effect, which by default
 * stores the bitmap as the drawing mask and reapplies the filter.
 */
package app.editor.fx.base;

import android.graphics.Bitmap;

import app.editor.model.ToolModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnDrawingToolDoneFunction extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object p1, Object p2) {
        // Only the tool model is null-checked, so the bitmap may arrive as null.
        Intrinsics.checkNotNullParameter((ToolModel) p1, "p1");
        ((ImageFilterGroupEffect) this.receiver).onDrawingToolDone((ToolModel) p1, (Bitmap) p2);
        return Unit.INSTANCE;
    }

    public OnDrawingToolDoneFunction(ImageFilterGroupEffect imageFilterGroupEffect) {
        super(2, imageFilterGroupEffect, ImageFilterGroupEffect.class, "onDrawingToolDone",
                "onDrawingToolDone$editor_release(Lcom/norrebex/gradient/photo/editor/model/ToolModel;Landroid/graphics/Bitmap;)V",
                0);
    }
}
