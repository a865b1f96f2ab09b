/*
 * Forwards each center-control position to PrismEffect.onCenterControlProgress with the captured
 * tool model's name, which selects the filter to update; PrismEffect binds it beside a
 * ScaleChangeHandler when a drawing tool closes or is done.
 */
package app.editor.prism;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.editor.model.ToolModel;

public final class PositionChangeHandler extends Lambda implements Function1 {
   public final ToolModel toolModel;
   public final PrismEffect effect;

   public PositionChangeHandler(PrismEffect effect, ToolModel toolModel) {
      super(1);
      this.effect = effect;
      this.toolModel = toolModel;
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((PointF) value);
      return Unit.INSTANCE;
   }

   public final void invoke(PointF position) {
      this.effect.onCenterControlProgress(position, this.toolModel.getName());
   }
}
