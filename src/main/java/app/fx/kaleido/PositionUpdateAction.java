/*
 * A one-argument callback that forwards each reported centre point, with the captured tool model's
 * name, to KaleidoTool.updateCenterControl.
 */
package app.fx.kaleido;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor.model.ToolModel;

public final class PositionUpdateAction extends Lambda implements Function1 {
    public final KaleidoTool owner;
    public final ToolModel toolModel;

    public PositionUpdateAction(KaleidoTool kaleidoTool, ToolModel toolModel) {
        super(1);
        this.owner = kaleidoTool;
        this.toolModel = toolModel;
    }

    @Override
    public Object invoke(Object obj) {
        PointF pointF = (PointF) obj;
        // A null position fails here because checkNotNullParameter throws; the name is read from
        // the model at each call.
        Intrinsics.checkNotNullParameter(pointF, "position");
        this.owner.updateCenterControl(pointF, this.toolModel.getName());
        return Unit.INSTANCE;
    }
}
