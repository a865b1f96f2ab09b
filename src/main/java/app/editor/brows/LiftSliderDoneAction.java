/*
 * No-argument callback that clears the feature's resizeInProgress flag, so ToolSliderListener
 * stops dropping unforced slider values; it is passed to addCommand.
 */
package app.editor.brows;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LiftSliderDoneAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final BrowsFeature presenter;

   @Override
   public Object invoke() {
      this.presenter.resizeInProgress = false;
      return Unit.INSTANCE;
   }

   public LiftSliderDoneAction(BrowsFeature presenter) {
      super(0);
      this.presenter = presenter;
   }
}
