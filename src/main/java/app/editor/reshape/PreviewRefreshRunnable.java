/*
 * Runnable that, when run, makes the held ReshapeFeatureView prepare its center control view.
 */
package app.editor.reshape;

public final class PreviewRefreshRunnable implements Runnable {
   public final ReshapeFeatureView presenter;

   @Override
   public final void run() {
      this.presenter.prepareCenterControlView();
   }

   public PreviewRefreshRunnable(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
