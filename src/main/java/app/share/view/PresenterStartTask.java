/*
 * Runnable that, when run, reports denied permissions to the owning fragment's presenter, which
 * must already be bound.
 */
package app.share.view;

public final class PresenterStartTask implements Runnable {
    public final ShareFragment owner;

    public PresenterStartTask(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.presenter.onPermissionsDenied();
    }
}
