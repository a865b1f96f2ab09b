/*
 * Runnable that only calls the presenter's refresh, so it can be given wherever a Runnable is
 * expected.
 */
package app.photo.height.controls;

public final class RefreshRunnable implements Runnable {

    public final HeightEditorView presenter;

    public RefreshRunnable(HeightEditorView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.refresh();
    }
}
