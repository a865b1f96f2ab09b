package app.share.view;

public final class PresenterStartTask implements Runnable {
    public final StartPresenterAction owner;

    public PresenterStartTask(StartPresenterAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The fragment must already hold a presenter when this task runs.
        owner.fragment.getPresenter().start();
    }
}
