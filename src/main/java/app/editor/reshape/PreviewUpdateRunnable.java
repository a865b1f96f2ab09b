/*
 * Runnable that, when run, makes the held ReshapeFeatureView prepare its reshape control view.
 */
package app.editor.reshape;

public final class PreviewUpdateRunnable implements Runnable {
   public final ReshapeFeatureView presenter;

   @Override
   public final void run() {
      this.presenter.prepareReshapeControlView();
   }

   public PreviewUpdateRunnable(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
