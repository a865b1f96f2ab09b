/*
 * Adapts a one-argument Kotlin function to ElviMexEffect.updateCenterControl, pairing each
 * received PointF with the name of the tool model captured when it was built.
 */
package elvimex;

import android.graphics.PointF;

import app.editor.model.ToolModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a picked center position to the zoom blur effect.
 */
public final class PositionCallback extends Lambda implements Function1 {

  public final ElviMexEffect effect;
  public final ToolModel toolModel;

  public PositionCallback(ElviMexEffect effect, ToolModel toolModel) {
    super(1);
    this.effect = effect;
    this.toolModel = toolModel;
  }

  @Override()
  public Object invoke(Object o) {
    // An argument that is not a PointF fails here with ClassCastException.
    PointF point = (PointF) o;
    effect.updateCenterControl(point, toolModel.getName());
    return Unit.INSTANCE;
  }
}
