package app.editor.brows;

import e.b0.c.j;
import e.t_2;

/**
 * Clears resizeInProgress, so ToolSliderListener accepts the next non-forced tilt change.
 */
public final class TiltSliderDoneAction extends j implements e.b0.b.a {
   public final BrowsFeature presenter;

   @Override
   public Object invoke() {
      this.presenter.resizeInProgress = false;
      return t_2.a;
   }

   public TiltSliderDoneAction(BrowsFeature presenter) {
      super(0);
      this.presenter = presenter;
   }
}
