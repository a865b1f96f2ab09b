/*
 * When run, looks up the radius seek bar under the controller's root view and registers a listener
 * that passes each new radius to the feature's setRadius2.
 */
package app.brush;

import com.norrebex.gradient.photo.editor.view.RadiusSeekBarView;

import app.res.string.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BrushRadiusBinder implements Runnable {
  public final BrushViewImpl controller;

  public BrushRadiusBinder(BrushViewImpl v) {
    this.controller = v;
  }

  @Override public final void run() {
    // Declared inside run so it can reach the enclosing binder's controller; arity 1 is passed to
    // Kotlin's Lambda.
    final class RadiusChangedListener extends Lambda implements Function1 {
        public RadiusChangedListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            float f = ((Number) obj).floatValue();
            BrushRadiusBinder.this.controller.feature.setRadius2(f);
            return Unit.INSTANCE;
        }
    }
    ((RadiusSeekBarView) this.controller.getRootView().findViewById(ViewIds.brushRadiusView))
        .setOnRadiusChangedListener(new RadiusChangedListener());
  }
}
