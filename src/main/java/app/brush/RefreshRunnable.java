/*
 * Wraps controller.refresh() in a Runnable for callers that accept only a Runnable.
 */
package app.brush;

public final class RefreshRunnable implements Runnable {
  public final BrushViewImpl controller;

  public RefreshRunnable(BrushViewImpl controller) {
    this.controller = controller;
  }

  @Override public final void run() {
    this.controller.refresh();
  }
}
