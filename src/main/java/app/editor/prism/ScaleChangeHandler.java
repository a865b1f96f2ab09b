/*
 * Forwards each size from the scale control to PrismEffect.onScaleControlChanged with the captured
 * tool model's name; the effect then rewrites the center_control_size parameter and re-renders the
 * filter group.
 */
package app.editor.prism;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.editor.model.ToolModel;

public final class ScaleChangeHandler extends Lambda implements Function1 {
   public final ToolModel toolModel;
   public final PrismEffect effect;

   public ScaleChangeHandler(PrismEffect effect, ToolModel toolModel) {
      super(1);
      this.effect = effect;
      this.toolModel = toolModel;
   }

   @Override
   public Object invoke(Object value) {
      // Accepts any Number, narrowing it to float.
      this.invoke(((Number) value).floatValue());
      return Unit.INSTANCE;
   }

   public final void invoke(float size) {
      this.effect.onScaleControlChanged(size, this.toolModel.getName());
   }
}
